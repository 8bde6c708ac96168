/*
 * Deduction configuration for module UR that extends the shared configuration and answers the four
 * social-deduction rates and the fixed amount with constant values instead of values from tax
 * data.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class UriDeductions extends TaxDeductionConfigImpl implements SocialDeductionConfig {

    private static final Logger LOGGER = Logger.getLogger(UriDeductions.class.getName());

    public UriDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.UR, ModuleType.UR, taxCalcId);
    }

    @Override
    public double getFirstRate() {
        return 12900;
    }

    @Override
    public double getSecondRate() {
        return 4300;
    }

    @Override
    public double getThirdRate() {
        return 100000;
    }

    @Override
    public double getFourthRate() {
        return 20000;
    }

    @Override
    public BigDecimal getFixedAmount() {
        // Built from a string, so the amount is exactly 15000 with scale 0.
        return new BigDecimal("15000");
    }
}
