/*
 * Combines private and business investment assets into one amount by weighting them with fixed
 * rates of 0.4 and 0.5 and summing the two products through DecimalMath.
 */
package unnamed;

import java.math.BigDecimal;

public class InvestmentsPartialTaxation extends FunctionBase {
    
    @SuppressWarnings("unused")
	private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(InvestmentsPartialTaxation.class.getName());
    
    /**
     * For example, private 1000 and business 2000 give 0.4 × 1000 + 0.5 × 2000 = 400 + 1000 =
     * 1400.
     */
    private final static BigDecimal privateRate = new BigDecimal("0.4");
    private final static BigDecimal businessRate = new BigDecimal("0.5");
    
    @Override
    public String getName() {
        return "investmentsPartialTaxation"; 
    }
    @Override
    public String getSyntax() {
        return getName() + " (privateAssets, businessAssets)";
    }

    @Override
    protected final Object compute(DataContext ctx) {

        // Both parameters are evaluated before the null check, so each expression runs even when
        // the other one yields null.
        BigDecimal privateAssets = (BigDecimal)getParam(0).evaluate(ctx);
        BigDecimal businessAssets = (BigDecimal)getParam(1).evaluate(ctx);
        // The result is null only when both inputs are null. A single missing side is passed to
        // DecimalMath as null.
        if (privateAssets == null && businessAssets == null) {
            return null;
        }
        
        return DecimalMath.add(DecimalMath.multiply(privateRate, privateAssets),
        		DecimalMath.multiply(businessRate, businessAssets));
    }
    
    @Override
    protected int getMinParams() {
        return 2;
    }
    
    @Override
    protected int getMaxParams() {
        return 2;
    }    
}
