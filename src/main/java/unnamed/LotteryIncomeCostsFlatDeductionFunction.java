package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the flat deduction of the costs of lottery winnings: the share of
 * each winning above the limit, capped per item, as the valuation service computes it.
 */
public class LotteryIncomeCostsFlatDeductionFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "lotteryIncomeCostsFlatDeduction";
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
            return service.calculateRate(globals, items);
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
