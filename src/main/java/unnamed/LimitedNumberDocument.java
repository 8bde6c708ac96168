/*
 * Plain text document that rejects any replace whose resulting text would go over a digit limit;
 * it signals an error and leaves the content unchanged.
 */
package unnamed;

import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import com.beltavia.app.tool.Feedback;

public class LimitedNumberDocument extends PlainDocument {

	private int maxDigits;
	private boolean stopAtDecimal;
	private char decimalSeparator = '.';
	
	final BaseTableCellEditor owner;

	public LimitedNumberDocument(BaseTableCellEditor owner, int maxlen) {
		this(owner, maxlen, false);
	}
	
	public LimitedNumberDocument(BaseTableCellEditor owner, int maxlen, boolean stopAtDecimal) {
		super();
		this.owner = owner;
		this.maxDigits = maxlen;
		this.stopAtDecimal = stopAtDecimal;
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		this.decimalSeparator = symbols.getDecimalSeparator();
	}

	@Override
	public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		
		// Builds the text as it would read after the edit, so the limit is checked on the whole
		// result rather than on the inserted piece.
		String newText = getText(0, offset) + text + getText(offset+length, getLength()-offset-length);
		
		int nDigits = countDigits(newText);
		
		if (maxDigits < nDigits) {
			Feedback.signalError();
		} else {
			super.replace(offset, length, text, attrs);  
		}
		
	}
	
	/**
	 * With stopAtDecimal, only digits before the first locale decimal separator count: a limit of
	 * 3 accepts "123.45" but rejects "1234". Otherwise every character counts, signs and
	 * separators included.
	 */
	private int countDigits(String newText) {
		if (this.stopAtDecimal) {
			int nDigits = 0;
			for (int i = 0; i < newText.length(); i++) {
				if (Character.isDigit(newText.charAt(i))) {
					nDigits++;
				}
				if (decimalSeparator == newText.charAt(i)) {
					break;
				}
			}
			return nDigits;
		} else {
			return newText.length();
		}
	}

}
