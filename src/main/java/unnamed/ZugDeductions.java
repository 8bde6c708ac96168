/*
 * Deduction configuration for module ZG that inherits the shared amounts and fixes the fixed
 * deduction at the constant 15000, independent of tax data.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class ZugDeductions extends TaxDeductionConfigImpl implements FixedDeductionConfig {

    private static final Logger LOGGER = Logger.getLogger(ZugDeductions.class.getName());

    public ZugDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.ZG, ModuleType.ZG, taxCalcId);
    }

    @Override
    public double getFixedDeduction() {
        return 15000.0;
    }
}
