package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross revenue of qualified business participations from their
 * taxable part (grossed up by the business deduction rate).
 */
public class QualifiedGrossRevenueBusinessFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "qualifiedGrossRevenueBusiness";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, taxableRevenue [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        BigDecimal amount = (BigDecimal) getParam(1).evaluate(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return service.calculateCappedAmount(globals, amount);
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
