/*
 * Deduction configuration for module ZH that adds nothing of its own; every amount comes from the
 * inherited implementation built with the ZH identifiers.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class ZurichDeductions extends TaxDeductionConfigImpl {

    private static final Logger LOGGER = Logger.getLogger(ZurichDeductions.class.getName());

    public ZurichDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.ZH, ModuleType.ZH, taxCalcId);
    }

}
