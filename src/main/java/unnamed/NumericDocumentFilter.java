package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets only the characters of a number into a text field: digits, the grouping apostrophe, a
 * decimal point unless whole numbers are asked for, and a minus sign where negative numbers are
 * allowed. Other characters are dropped.
 */
class NumericDocumentFilter extends DocumentFilter {

	private final boolean integerOnly;
	private final boolean negativeAllowed;

	NumericDocumentFilter(boolean integerOnly, boolean negativeAllowed) {
		this.integerOnly = integerOnly;
		this.negativeAllowed = negativeAllowed;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		super.insertString(fb, offset, filter(text), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		super.replace(fb, offset, length, filter(text), attrs);
	}

	private String filter(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder kept = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c) || c == '\'' || (!integerOnly && (c == '.' || c == ','))
					|| (negativeAllowed && c == '-')) {
				kept.append(c);
			}
		}
		return kept.toString();
	}
}
