/*
 * Listener that copies a field's value into a unit on each property change of that field, in that
 * one direction only.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/** Syncs a {@link BaseField visual element} with a {@link Unit model datavalue}. */
@SuppressWarnings("PMD.ShortClassName")
public final class ValueToUnitSync implements PropertyChangeListener {

	private static final Logger LOGGER = Logger.getLogger(ValueToUnitSync.class.getName());

	private final BaseField value;
	private final Unit unit;
	private final ValueSyncer syncer;

	public ValueToUnitSync(BaseField element, Unit unit) {
		syncer = new ValueSyncer();
		this.value = element;
		this.unit = unit;
		this.value.addPropertyChangeListener(this);
		// Called once with null so the unit takes the field's current value right away; the event
		// argument is never read.
		propertyChange(null);
	}

	@SuppressWarnings("unqualified-assignment")
	public void propertyChange(PropertyChangeEvent evt) {
		syncer.syncValueToUnit(value, unit);
	}

}
