package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

/**
 * Gives the tax data shipped with the program, for any year that has a data file.
 */
public class DefaultTaxDataProvider implements ITaxDataProvider {
    @Override
    public ITaxRates getTaxData(int steuerjahr) {
        return ModuleDataLoader.load(steuerjahr);
    }
}
