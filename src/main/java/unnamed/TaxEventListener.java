package unnamed;

import com.beltavia.app.tool.Pair;

import java.util.List;
import java.util.logging.Logger;

/**
 * Listener for tax calculation events. All callbacks do nothing by default.<br/>
 *
 */
public class TaxEventListener {
	
	/**
	 * Subclasses override only the callbacks they need. beforeStep and afterStep may throw checked
	 * exceptions, while beforeAll declares none.
	 */
	private static final Logger LOG = Logger.getLogger(TaxEventListener.class.getName());

    /**
     * Called before a calculation step.
     * @param inTable The table model that is about to be calculated.
     * @param inStep The step index of this calculation.
     * @param ioHolding The <code>Holding</code> instance.
     */
    public void beforeStep(TableModel inTable, int inStep, Holding ioHolding) throws Exception {};
    
    /**
     * Called after a calculation step.
     * @param inTable The table model that was just calculated.
     * @param inStep The step index of this calculation.
     * @param ioHolding The <code>Holding</code> instance.
     */
    public void afterStep(TableModel inTable, int inStep, Holding ioHolding) throws Exception {};

    
    /**
     * Called before any processing.
     * @param inTables The list of table models being calculated, or <code>null</code>.
     * @param ioHolding The <code>Holding</code> instance.
     */
    public void beforeAll(List<Pair<KeyNormalizer, Object>> inTables, Holding ioHolding) {};
}
