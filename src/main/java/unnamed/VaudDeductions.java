/*
 * Deduction configuration for module VD that adds nothing of its own; every amount comes from the
 * inherited implementation built with the VD identifiers.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class VaudDeductions extends TaxDeductionConfigImpl {

    private static final Logger LOGGER = Logger.getLogger(VaudDeductions.class.getName());

    public VaudDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.VD, ModuleType.VD, taxCalcId);
    }

}
