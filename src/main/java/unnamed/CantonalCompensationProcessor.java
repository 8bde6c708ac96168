/*
 * Splits each canton's net revenues across the REPCC rows into losses and profits, totals them per
 * canton, and passes the clearable loss back to each row as a compensation amount. The sorted,
 * distinct canton codes set the row count of TOTALS and of every nested REPCC_REV_COMP array, so
 * row r in each refers to the same canton. ACTIVE_STATE is TRUE for the whole calculation and is
 * cleared in the finally block even when an exception escapes.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

public class CantonalCompensationProcessor extends AbstractParameterBuilder {
    private static final Logger logger = Logger.getLogger(CantonalCompensationProcessor.class.getName());

    
    @Override
    protected void process(ProcessingContext context, DataContext mainScope, SourceInfo sourceInfo) {
        // Returns early only when an activation exists and reports inactive; a null context or
        // null activation still runs the calculation.
        if (context != null && context.getActivation() != null && !context.getActivation().isActive()) return;

        ArrayParameter repcc = getArray(CantonalCompParams.REPCC);
        // REPCC_REV is a composite inside each REPCC row, and its element scope at index 0 is used
        // for that row throughout.
        CompositeParameter repccRev = repcc.getComposite(CantonalCompParams.REPCC_REV);
        ArrayParameter repccRevComp = repccRev.getArray(CantonalCompParams.REPCC_REV_COMP);
        
        ArrayParameter totals = getArray(CantonalCompParams.TOTALS);
        
        writeValue(mainScope, CantonalCompParams.ACTIVE_STATE, Boolean.TRUE);
        try {

            // Obtain canton list
            TreeSet<String> cantons = new TreeSet<String>();
            // Blank or null canton codes are left out, and the TreeSet removes duplicates and
            // sorts the rest; for example, rows ZH, BE, ZH give [BE, ZH].
            for (int r = 0; r < repcc.size(mainScope); r++) {
                String canton = repcc.getString(repcc.getElementScope(mainScope, r), CantonalCompParams.REPCC_CANTON);
                if (StringUtils.hasText(canton)) cantons.add(canton);
            }
            
            // Fill composition 
            for (int r = 0; r < repcc.size(mainScope); r++) {
                DataContext scope = repcc.getElementScope(mainScope, r);
                resizeRows(repccRevComp, repccRev.getElementScope(scope, 0), cantons.size());
            }
            
            resizeRows(totals, mainScope, cantons.size());
            
            // Calc composition
            logger.fine("cantonal compensation -------------->");
            int r = 0;
            for (Iterator<String> iter = cantons.iterator(); iter.hasNext();) {
                String canton = iter.next();
                
                BigDecimal totalLoss = null;
                BigDecimal totalProfit = null;

                // First pass: a row contributes only to its own canton. Negative net revenue
                // counts as loss, zero or positive as profit, and every other loss and profit cell
                // is set to null.
                for (int rep = 0; rep < repcc.size(mainScope); rep++) {
                    DataContext scope = repcc.getElementScope(mainScope, rep);
                    DataContext revScope = repccRev.getElementScope(scope, 0);
                    DataContext revCompScope = repccRevComp.getElementScope(revScope, r);

                    // get net revenue for revenue row
                    boolean match = canton.equals(repcc.getString(scope, CantonalCompParams.REPCC_CANTON));
                    BigDecimal netRevenue = repccRev.getDecimal(revScope, CantonalCompParams.REPCC_REV_NETREVENUE);
                    
                    // total losses
                    BigDecimal loss = (match && DecimalMath.compare(netRevenue, BigDecimal.ZERO) < 0) ? netRevenue : null;
                    repccRevComp.setValue(revCompScope, CantonalCompParams.REPCC_REV_COMP_LOSS, loss, ChangeOrigin.MODEL);
                    totalLoss = DecimalMath.add(totalLoss, loss);
                    
                    // total profits
                    BigDecimal profit = (match && DecimalMath.compare(netRevenue, BigDecimal.ZERO) >= 0) ? netRevenue : null;
                    repccRevComp.setValue(revCompScope, CantonalCompParams.REPCC_REV_COMP_PROFIT, profit, ChangeOrigin.MODEL);
                    totalProfit = DecimalMath.add(totalProfit, profit);
                }

                DataContext totalScope = totals.getElementScope(mainScope, r);
                totals.setValue(totalScope, CantonalCompParams.TOTALS_CANTON, canton, ChangeOrigin.MODEL);
                totals.setValue(totalScope, CantonalCompParams.TOTALS_LOSS, totalLoss, ChangeOrigin.MODEL);
                totals.setValue(totalScope, CantonalCompParams.TOTALS_PROFIT, totalProfit, ChangeOrigin.MODEL);
                // When profit plus loss is positive, the whole (negative) total loss is clearable;
                // otherwise the clearable amount is the negated total profit, or null if there is
                // no profit. Example: profit 100 and loss -30 sum to 70, so -30; profit 20 and
                // loss -50 sum to -30, so -20.
                BigDecimal clearableLosses = DecimalMath.compare(DecimalMath.add(totalProfit, totalLoss), BigDecimal.ZERO) > 0 
                                            ? totalLoss 
                                            : totalProfit == null ? null : totalProfit.negate();
                                            
                totals.setValue(totalScope, CantonalCompParams.TOTALS_CLEARABLELOSS, clearableLosses, ChangeOrigin.MODEL);

                // calculate composition, also for rep views which have no own revenue 
                StringBuilder debug = new StringBuilder().append(canton).append(": ");
                // Second pass: each row's loss and profit become percentage shares of the canton
                // totals. The compensation is then clearable × profitRate / percent minus
                // clearable × lossRate / percent. Apart from rounding, percent cancels out, giving
                // clearable × (profit / totalProfit − loss / totalLoss).
                for (int rep = 0; rep < repcc.size(mainScope); rep++) {
                    DataContext scope = repcc.getElementScope(mainScope, rep);
                    DataContext revScope = repccRev.getElementScope(scope, 0);
                    DataContext revCompScope = repccRevComp.getElementScope(revScope, r);

                    BigDecimal lossRate = DecimalMath.divide(DecimalMath.multiply(repccRevComp.getDecimal(revCompScope, CantonalCompParams.REPCC_REV_COMP_LOSS), DecimalMath.percent), 
                                                             totalLoss);
                    repccRevComp.setValue(revCompScope, CantonalCompParams.REPCC_REV_COMP_LOSSRATE, lossRate, ChangeOrigin.MODEL);

                    BigDecimal profitRate = DecimalMath.divide(DecimalMath.multiply(repccRevComp.getDecimal(revCompScope, CantonalCompParams.REPCC_REV_COMP_PROFIT), DecimalMath.percent), 
                                                               totalProfit);
                    repccRevComp.setValue(revCompScope, CantonalCompParams.REPCC_REV_COMP_PROFITRATE, profitRate, ChangeOrigin.MODEL);

                    BigDecimal compensationAmount = DecimalMath.subtract(DecimalMath.divide(DecimalMath.multiply(clearableLosses, profitRate), DecimalMath.percent) , 
                                                                         DecimalMath.divide(DecimalMath.multiply(clearableLosses, lossRate), DecimalMath.percent));
                    repccRevComp.setValue(revCompScope, CantonalCompParams.REPCC_REV_COMP_COMP, compensationAmount, ChangeOrigin.MODEL);
                    
                    // Used only for the fine-level log line, which joins the compensation values
                    // with " | ".
                    if (rep != 0) debug.append(" | ");
                    debug.append(repccRevComp.getDecimal(revCompScope, CantonalCompParams.REPCC_REV_COMP_COMP));
                }
                logger.fine(debug.toString());
                
                // r advances together with the canton iterator, keeping it aligned with the TOTALS
                // row and the composition row of the same canton.
                r++;
            }
        } finally {
            writeValue(mainScope, CantonalCompParams.ACTIVE_STATE, null);
        }
    }
    
    // adds or removes rows at the end until the array has the given size
    private void resizeRows(ArrayParameter arr, DataContext scope, int size) {
        // Inserting at index i, the current size, appends a row; removing index i - 1 drops the
        // last row, so existing rows keep their positions.
        for (int i = arr.size(scope);i < size; i++) arr.insertNewElement(scope, i, ChangeOrigin.MODEL);
        for (int i = arr.size(scope);i > size; i--) arr.removeElement(scope, i - 1, ChangeOrigin.MODEL);
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return CantonalCompParams.forArgumentName(name);
    }

}
