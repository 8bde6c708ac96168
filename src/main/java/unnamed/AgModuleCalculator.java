package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The fire-service tax of Aargau. The tax data shipped with this program hold no fire-service tariff
 * of Aargau, so the calculation reports the missing tariff and adds no part (likewise for Basel-Landschaft).
 */
class AgModuleCalculator extends ModuleCalculator {
    private final FeuerwehrSteuerCalculator owner;

    public AgModuleCalculator(FeuerwehrSteuerCalculator outer, Module module, int taxYear) {
        super(outer, module, taxYear);
        this.owner = outer;
    }

    @Override
    protected void validate(IParameters param, MethodResult<ISteuerKalkulation> result) {
        // nothing to do
    }

    @Override
    protected void calculate(IParameters param, MethodResult<ISteuerKalkulation> result) {
        owner.addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate",
                "std.taxrates.missing.kantonal.tarif", owner.getLocale(), "Feuerwehr", getModule().toString()));
    }
}
