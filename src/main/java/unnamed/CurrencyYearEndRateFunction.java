/*
 * Supplies the currencyYearEndRate function, whose rate the base class divides by the entry's
 * getPro value.
 */
package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import java.util.logging.Logger;

public class CurrencyYearEndRateFunction
    extends AbstractCurrencyRateFunction
{

    private static final Logger LOGGER = Logger.getLogger(CurrencyYearEndRateFunction.class.getName());

    public CurrencyYearEndRateFunction() {
    }

    @Override
    public String getName() {
        return "currencyYearEndRate";
    }

    @Override
    protected double getRate(Waehrung w)
    {
        // A null entry gives 0, but the base class calls this only with a non-null entry.
        return (w == null) ? 0.D : w.getYearEndRate();
    }

}
