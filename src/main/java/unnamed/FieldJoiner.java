package unnamed;

import com.beltavia.app.tool.Disposable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * This class joins two fields into one target field.
 * 
 */
public class FieldJoiner implements Disposable, PropertyChangeListener {

	private static final Logger LOGGER = Logger.getLogger(FieldJoiner.class.getName());

    /**
     * Indicates whether the second field is added or not to the target field.
     */
    private BooleanCell source;
	private String separator;
	private ComboField firstField;
	private ComboField secondField;
	private ComboField target;
	/**
	 * When false, a second text exactly equal to the first (case-sensitive) is left out.
	 */
	private final boolean alwaysShowSecond;

	/**
	 * Constructur with parameters
	 * 
	 * @param source         The cell which is checked to decide whether the second
	 *                       field is used or not.
	 * @param separator      The separator placed between the first and second
	 *                       fields.
	 * @param alwaysShowBoth True to always show first and second, false to show
	 *                       only first if both represent the same text.
	 */
	public FieldJoiner(BooleanCell source, String separator, boolean alwaysShowBoth) {
		this.source = source;
		this.separator = separator;
		this.alwaysShowSecond = alwaysShowBoth;
		// Only the source is listened to here; the two fields get this listener in setTarget.
		this.source.addPropertyChangeListener(this);
	}

	/**
	 * Constructor with parameters
	 * 
	 * @param source    The cell which is checked to decide whether the first and
	 *                  second fields are joined (see setFields) or only the first
	 *                  field is used.
	 * @param separator The separator placed between the first and second
	 *                  fields.
	 */
	public FieldJoiner(BooleanCell source, String separator) {
		this(source, separator, true);
	}

	@Override
    public void dispose() {
		// A null source marks disposal, so repeated calls do nothing.
		if (source != null) {
			source.removePropertyChangeListener(this);
			if (firstField != null) {
				firstField.removePropertyChangeListener(this);
			}
			if (secondField != null) {
				secondField.removePropertyChangeListener(this);
			}
			source = null;
		}
	}

	/**
	 * Configures the two fields to join into one. When source is checked, the two
	 * fields are joined and displayed. Otherwise, only the first field is
	 * displayed.
	 * 
	 * @param firstField  The first field.
	 * @param secondField The second Field.
	 */
	public void setFields(ComboField firstField, ComboField secondField) {
		// Must be called before setTarget, which registers on both fields and refreshes at once.
		this.firstField = firstField;
		this.secondField = secondField;
	}

	/**
	 * Sets the target field where the joined fields are displayed.
	 * 
	 * @param field The target text field
	 */
	public void setTarget(ComboField field) {
		this.target = field;
		firstField.addPropertyChangeListener(this);
		secondField.addPropertyChangeListener(this);
		refresh();
	}

	/**
	 * Refreshes the text to display
	 */
	private void refresh() {
		StringBuffer sb = new StringBuffer();
		String firstString = FieldText.textOf(firstField);
		sb.append(firstString);
		// Example: "Anna" and "Ben" with separator "und" give "Anna und Ben"; with an empty first
		// text the result is just "Ben".
		if (FieldText.isChecked(source) && DayCount.hasValue(secondField)) {
			String secondString = FieldText.textOf(secondField);
			if (alwaysShowSecond || !firstString.equals(secondString)) {
				// The separator is added only after non-empty text and is padded with one space on
				// each side.
				if (sb.length() > 0) {
					sb.append(" " + separator + " ");
				}
				sb.append(FieldText.textOf(secondField));
			}
		}
		target.applyText(sb.toString());

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

}
