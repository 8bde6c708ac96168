package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * An invisible "view" that checks the watched fields to determine the state of
 * a boolean cell.<br>
 * <p>
 * When being created, this checker binds listeners to the given controls. When
 * any of the controls changes state, the checker updates the controlled boolean
 * field (typically a checkbox): it is checked while any control is not filled.
 * Subclasses may override the method isFilled.
 */
public class RequiredFieldsMonitor implements PropertyChangeListener {

	private static final Logger LOGGER = Logger.getLogger(RequiredFieldsMonitor.class.getName());

    /**
     * The target is checked while at least one watched field is unfilled; with no watched fields
     * it ends unchecked.
     */
    private final BooleanCell target;
	private final BaseField[] watchedFields;

    /**
	 * Creates a new RequiredFieldsMonitor
	 * 
	 * @param target The controlled checkbox
	 * @param toCheck One or more controls that are checked
	 */
	public RequiredFieldsMonitor(BooleanCell target, BaseField... toCheck) {
		this.target = target;
		this.watchedFields = toCheck;

		// Listeners are attached before the first update, so later edits and the initial state
		// both reach the target.
		for (BaseField f : watchedFields)
			f.addPropertyChangeListener(this);

		updateTarget();
	}

	/**
	 * Updates the target boolean field when the state of the controlled fields
	 * changes state.
	 */
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		updateTarget();
	}

    private void updateTarget() {
		boolean b = false;
		for (BaseField f: watchedFields) {
			// Stops at the first unfilled field; field order does not change the result.
			if (!isFilled(f)) {
				b = true;
				break;
			}
		}
		target.setChecked(b);
	}

	/**
	 * Checks if a field is filled or not. This method can be overridden by
	 * subclasses.
	 * 
	 * @param field The field that is checked
	 * @return True if the field is filled, otherwise false.
	 */
	protected boolean isFilled(BaseField field) {
		return field.isFilled();
	}
}
