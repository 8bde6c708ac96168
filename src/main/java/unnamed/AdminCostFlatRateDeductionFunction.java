package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the flat-rate deduction of the administration costs of securities:
 * the rate bands of the valuation service applied to a tax value (capped at the base limit).
 */
public class AdminCostFlatRateDeductionFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "adminCostFlatRateDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, taxValue [, region [, targetCanton]])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        BigDecimal amount = (BigDecimal) getParam(1).evaluate(inDataContext);
        // The region is the third argument when given; a fourth is the target canton.
        String region = getParamCount() > 2 ? (String) getParam(2).evaluate(inDataContext) : null;
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return service.calculate(globals, amount, region);
        }
        return null;
    }

    @Override
    protected Class serviceClass() {
        return ValuationService.class;
    }

    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }
}
