/*
 * Rule that watches five units of a TaxYearGroup and writes the rule's enabled state into that
 * group's updater unit.
 */
package unnamed;

class BlockSyncUpdater extends RuleBase {

	final TaxYearGroup block;

	public BlockSyncUpdater(TaxYearGroup block) {
		this.block = block;
		addSource(block.basis);
		addSource(block.period);
		addSource(block.dates);
		addSource(block.status);
		addSource(block.flag);
		init();
	}

	@Override
	protected void apply() {
		final boolean enabled = isEnabled();
		block.updater.setBooleanOrClear(enabled, true);
	}

}
