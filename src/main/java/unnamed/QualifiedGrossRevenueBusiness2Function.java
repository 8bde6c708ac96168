package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross revenue of qualified business participations from their
 * deduction (the deduction divided by the business deduction rate); null without a rate.
 */
public class QualifiedGrossRevenueBusiness2Function extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "qualifiedGrossRevenueBusiness2";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, deduction [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        BigDecimal amount = (BigDecimal) getParam(1).evaluate(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return service.calculateFlat(globals, amount);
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
