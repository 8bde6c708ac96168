package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Formula function that returns the base of the flat-rate administration costs: the tax values of
 * the securities that are not qualified participations, lottery items reduced by the subsidy.
 */
public class AdministrationCostTaxValueFlatBaseFunction extends AbstractTaxCalcServiceFunction<ValuationService> {

    @Override
    public String getName() {
        return "administrationCostTaxValueFlatBase";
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
            return service.calculate(globals, items);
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
