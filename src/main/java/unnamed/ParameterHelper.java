package unnamed;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.parameters.AmountParameter;

/**
 * Reads and varies the amounts of calculation parameters.
 */
public final class ParameterHelper {
    private ParameterHelper() {
    }

    /**
     * The amount under the id, or <code>null</code> if there is none.
     */
    public static Double getValue(IParameters params, Gp id) {
        AmountParameter parameter = params.get(id, AmountParameter.class);
        return parameter == null ? null : parameter.getValue();
    }

    /**
     * The amount parameter raised by the given amount, under the same id (a missing amount counts
     * as 0); a parameter that is not an amount is returned as it is.
     */
    public static IGenericParameter withValue(IGenericParameter parameter, Double amount) {
        if (!(parameter instanceof AmountParameter) || amount == null) {
            return parameter;
        }
        Double value = ((AmountParameter) parameter).getValue();
        return new AmountParameter(parameter.getId(), (value == null ? 0.0 : value) + amount);
    }
}
