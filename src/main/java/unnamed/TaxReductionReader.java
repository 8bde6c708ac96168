package unnamed;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

/**
 * Reads the tax reductions out of the result of the reduction calculation.
 */
public final class TaxReductionReader {
    private TaxReductionReader() {
    }

    /**
     * The sum of the taxes of the parts with the id, or <code>null</code> if the result failed or
     * has no such part.
     */
    public static Double findDeduction(IMethodResult<?> result, Cpid id) {
        if (result == null || !result.isSucceeded() || !(result.getResult() instanceof ISteuerKalkulation)) {
            return null;
        }
        Double sum = null;
        for (ISteuerKalkulationTeil teil : ((ISteuerKalkulation) result.getResult()).getKalkulationDetails(id)) {
            sum = (sum == null ? 0.0 : sum) + teil.getSteuerBetrag();
        }
        return sum;
    }
}
