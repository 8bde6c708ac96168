/*
 * Computes an amount from age and sex. The age selects one of four percentage bands. The result is
 * a base constant reduced by a fixed sum of percentages and by the banded percentage applied to
 * the difference of two constants.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class MinNetIncomeBvg extends FunctionBase {

    private static final Logger logger = Logger.getLogger(MinNetIncomeBvg.class.getName());

    @Override
    public String getName() {
        return "minNetIncomeBVG";
    }

    @Override
    protected Object compute(DataContext ctx) {
        Number pAge = (Number)getParam(0).evaluate(ctx);
        // Only Boolean.TRUE counts as male. Null or any other value is treated as not male, which
        // lowers the top of the last band from 65 to 64.
        Boolean isMale = Boolean.TRUE.equals(getParam(1).evaluate(ctx));
        if (pAge != null) {
            // The age is truncated by intValue, so 34.9 falls in the 25 to 34 band. Ages under 25
            // or above the last band return null.
            int age = pAge.intValue();
            BigDecimal percent;
            if (age >= 25 && age <= 34)
                percent = TaxConstants.CONST_3_5;
            else if (age >= 35 && age <= 44)
                percent = TaxConstants.CONST_5_0;
            else if (age >= 45 && age <= 54)
                percent = TaxConstants.CONST_7_5;
            else if (age >= 55 && age <= (isMale ? 65 : 64))
                percent = TaxConstants.CONST_9_0;
            else 
                return null;

            BigDecimal total = TaxConstants.CONST_4_2.add(TaxConstants.CONST_0_7).add(TaxConstants.CONST_0_25).add(TaxConstants.CONST_1_1).multiply(DecimalMath.PERCENT);
            return TaxConstants.CONST_24570.multiply(BigDecimal.ONE.subtract(total)).subtract(TaxConstants.CONST_24570.subtract(TaxConstants.CONST_21060).multiply(percent).multiply(DecimalMath.PERCENT));
        }
        return null;
    }
    @Override
    public String getSyntax() {
        return getName() + "(age, isMale)";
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
