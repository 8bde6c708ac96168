/*
 * Supplies the currencyYearAverageRate function, whose rate the base class divides by the entry's
 * getPro value.
 */
package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import java.util.logging.Logger;

public class CurrencyYearAverageRateFunction
    extends AbstractCurrencyRateFunction
{
    private static final Logger LOGGER = Logger.getLogger(CurrencyYearAverageRateFunction.class.getName());

    public CurrencyYearAverageRateFunction() {
    }

    @Override
    public String getName() {
        return "currencyYearAverageRate";
    }

    @Override
    protected double getRate(Waehrung w)
    {
        // A null entry gives 0, but the base class calls this only with a non-null entry.
        return (w == null) ? 0.D : w.getYearAverageRate();
    }

}
