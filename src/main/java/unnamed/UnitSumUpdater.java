/*
 * Keeps a sum of one named numeric unit across all entries of a block, recomputed whenever the
 * block reports an entry-count change.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class UnitSumUpdater implements TreeChangeListener {

	private static final Logger LOGGER = Logger.getLogger(UnitSumUpdater.class.getName());

	private final Block block;

	private SumAccumulator sum;
	private String unitName;

	public UnitSumUpdater(DoubleUnit doubleUnit, Block block, NumberingMode prorated, String unitName) {
		this.block = block;
		// Registered before the checks below, so entry-count events still trigger recalculate even
		// when the constructor returns early.
		this.block.addChangeListener(this);
		this.sum = new SumAccumulator(doubleUnit, prorated);
		this.unitName = unitName;
		
		if (!block.isEnabled()) {
			LOGGER.log(Level.WARNING, "entries are not enabled for block: " + block);
			return;
		}
		
		Unit unit = null;
		try {
			// A throwaway entry built from the entry class is probed to check that the named unit
			// exists and is numeric.
			unit = ((BlockEntry) block.getEntryClass().newInstance()).getUnits().get(unitName);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "unexpected: " + e);
		}
		if (!(NumericUnit.class.isInstance(unit))) {
			LOGGER.log(Level.WARNING, "entry does not contain unit '" + unitName + "' or it is not an instance of INumericUnit. unit: " + unit);
			return;
		}
		
		recalculate();
	}

	public void onChange(TreeChangeEvent e) {
		if (e.isEntryCountChanged()) {
			recalculate();
		}
	}

	private void recalculate() {
		// The accumulator receives begin, then each current entry's unit, then end.
		sum.begin();
		for (BlockEntry entry : block.getEntries()) {
			NumericUnit unit = (NumericUnit) entry.getUnits().get(unitName);
			sum.add(unit);
		}
		sum.end();
	}
}
