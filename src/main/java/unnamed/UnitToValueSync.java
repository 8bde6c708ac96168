package unnamed;

import java.util.logging.Logger;

/**
 * Syncs a {@link Unit model datavalue} with a 
 * {@link BaseField visual element}.
 */
public final class UnitToValueSync extends RuleBase {

	private static final Logger LOGGER = Logger.getLogger(UnitToValueSync.class.getName());

	private final Unit unit;
	private final BaseField value;
	private final ValueSyncer syncer;

	public UnitToValueSync(Unit unit, BaseField element) {
		syncer = new ValueSyncer();
		this.unit = unit;
		this.value = element;
		// The unit is the only source, so only unit changes push a value to the element.
		addSource(unit);
		init();
	}

	@Override
	protected void apply() {
		syncer.syncUnitToValue(unit, value);
	}

}
