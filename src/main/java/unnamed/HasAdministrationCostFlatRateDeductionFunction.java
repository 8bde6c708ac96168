package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that tells whether the canton grants a flat-rate deduction of the administration
 * costs of securities (the valuation service has rate bands).
 */
public class HasAdministrationCostFlatRateDeductionFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "hasAdministrationCostFlatRateDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return Boolean.valueOf(service.isEnabled());
        }
        return null;
    }

    @Override
    protected Class serviceClass() {
        return ValuationService.class;
    }

    @Override
    protected int getMinParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }
}
