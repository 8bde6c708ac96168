package unnamed;

import com.beltavia.tax.components.interfaces.Module;

/**
 * The fire-service tax of Basel-Landschaft. The tax data shipped with this program hold no fire-service tariff
 * of Basel-Landschaft, so the calculation reports the missing tariff and adds no part, as for Aargau.
 */
final class BlModuleCalculator extends AgModuleCalculator {

    public BlModuleCalculator(FeuerwehrSteuerCalculator outer, Module module, int taxYear) {
        super(outer, module, taxYear);
    }
}
