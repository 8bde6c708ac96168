/*
 * Deduction configuration for module VS with constant parents, base, extra, care and tariff
 * amounts. It also adds an age-graded child amount and a single-parent asset increment equal to
 * the couple increment.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class ValaisDeductions extends TaxDeductionConfigImpl implements AmountLimitConfig {

    private static final Logger LOGGER = Logger.getLogger(ValaisDeductions.class.getName());

    public ValaisDeductions(ITaxDataProvider taxData, int taxCalcId) {
        super(taxData, Module.VS, ModuleType.VS, taxCalcId);
    }

    public double getParentsDeduction() {
        return 3000;
    }

    @Override
    public double getBaseAmount() {
        return 5000;
    }

    @Override
    public double getExtraAmount() {
        return 5470;
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {
	return 3000;
    }

    @Override
    public double getAmountForCounts(int childAge, int childCount) {
	// Starts from the inherited amount for the child count, adds 1050 from age 6 and another 2850
	// from age 16; for example, a 17-year-old gets the base plus 3900.
	double amount = childDeductionAmount(childCount);
	if (childAge >= 6) {
	    amount += 1050;
	}
	if (childAge >= 16) {
	    amount += 2850;
	}
	return amount;
    }

    @Override
    public double parentsTariffDeductionAmount() {
        return 300;
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement() {
	return assetDeductionCoupleIncrement();
    }
}
