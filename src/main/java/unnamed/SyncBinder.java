package unnamed;

import java.util.logging.Logger;

/**
 * Binds a {@link Unit unit} with a 
 * {@link BaseField visual element}.
 */
@SuppressWarnings("PMD.ShortClassName")
public class SyncBinder {

	private static final Logger LOGGER = Logger.getLogger(SyncBinder.class.getName());

	/**
	 * Binds a {@link Unit unit} to a {@link BaseField visual element}.
	 */
	@SuppressWarnings("unqualified-field-access")
	public void bindUnitToValue(Unit unit, BaseField element) {
		// The sync object is not stored here.
		new UnitToValueSync(unit, element);
	}

	/**
	 * Binds a {@link BaseField visual element} to a {@link Unit unit}.
	 */
	@SuppressWarnings("unqualified-field-access")
	public void bindValueToUnit(BaseField element, Unit unit) {
		// The sync object is not stored; the element keeps it reachable through its listener list.
		new ValueToUnitSync(element, unit);
	}

}
