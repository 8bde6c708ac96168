package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross amount of qualified private participations from their
 * qualified amount (grossed up by the subsidy share of the valuation service).
 */
public class QualifiedGrossAssetPrivateFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "qualifiedGrossAssetPrivate";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, qualifiedAmount [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        BigDecimal amount = (BigDecimal) getParam(1).evaluate(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return service.calculateMargin(globals, amount);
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
        return 3;
    }
}
