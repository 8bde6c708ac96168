/*
 * Service contract for valuing calculation items against the rate globals. Overloads take a single
 * tax value with a region, items with or without a region, or a base amount, and return plain,
 * rate, capped, flat or margin figures. isEnabled reports whether the service applies.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

public interface ValuationService
    extends IUtcService, TaxCalcService<TaxCalcConfig>
{
    public BigDecimal calculate(IUtcTaxGlobalsCH aRates,
                                BigDecimal aTaxValue,
                                String aRegion);

    /**
     * Items are passed as varargs, so any number, including none, may be given.
     */
    public BigDecimal calculate(IUtcTaxGlobalsCH aRates,
                                String aRegion,
                                CalcItem... anRsItems);

    public BigDecimal calculate(IUtcTaxGlobalsCH aRates,
                                CalcItem... anRsItems);

    public boolean isEnabled();

    public BigDecimal calculateRate(IUtcTaxGlobalsCH aRates,
                                    CalcItem... anRsItems);

    public BigDecimal calculateCapped(IUtcTaxGlobalsCH aRates,
                                      CalcItem... anRsItems);

    /**
     * Base-amount counterparts of the item-based methods above.
     */
    public BigDecimal calculateAmount(IUtcTaxGlobalsCH aRates,
                                      BigDecimal aBaseAmount);

    public BigDecimal calculateRateAmount(IUtcTaxGlobalsCH aRates,
                                          BigDecimal aBaseAmount);

    public BigDecimal calculateCappedAmount(IUtcTaxGlobalsCH aRates,
                                            BigDecimal aBaseAmount);

    public BigDecimal calculateFlat(IUtcTaxGlobalsCH aRates,
                                    BigDecimal aBaseAmount);

    /**
     * Takes a qualified amount rather than items or a base amount.
     */
    public BigDecimal calculateMargin(IUtcTaxGlobalsCH aRates,
                                      BigDecimal aQualified);
}
