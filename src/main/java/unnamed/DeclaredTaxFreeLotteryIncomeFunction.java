package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the declared lottery winnings that stay tax free: the winnings
 * within the limit, as the valuation service computes them.
 */
public class DeclaredTaxFreeLotteryIncomeFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "declaredTaxFreeLotteryIncome";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, securityIntf [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        CalcItem[] items = createSecurityBridges(1, inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return service.calculateCapped(globals, items);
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
