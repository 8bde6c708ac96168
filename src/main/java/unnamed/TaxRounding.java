package unnamed;

import com.beltavia.tax.components.tools.Round;

import java.util.logging.Logger;

public class TaxRounding {
    
    private static final Logger logger = Logger.getLogger(TaxRounding.class.getName());

    /**
     * 1 % of the given value, but at least 100, rounded.
     */
    public static double roundedFee(double baseValue){
        // Example: 20000 gives 200, and any value up to 10000 gives the floor of 100.
        return Round.roundToScale(Math.max(100, baseValue * 0.01), 0);
    }
}
