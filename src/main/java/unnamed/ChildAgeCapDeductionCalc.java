/*
 * Computes child factors subject to an age cap, which is read from the config's base deduction
 * value truncated to an int. Both overrides return null for a child above the cap. Otherwise they
 * take the factor from IncomeAssetDeductionService and consult IncomeFactorService only when that
 * factor is not already decisive. The stored config must be a TicinoDeductions, because config()
 * and getServiceConfig() cast it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

public class ChildAgeCapDeductionCalc extends ChildAllowanceCalc {

	public ChildAgeCapDeductionCalc(final ITaxRegistry registry, final DeductionConfig config) {
		super(registry, config);
	}

	public TicinoDeductions config() {
		return (TicinoDeductions) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeFactorOne(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		// The comparison is strict, so a child exactly at the cap still qualifies. With a cap of
		// 18, age 18 continues and age 19 yields null.
		if (getChildAge(globals, child) > config().getBaseDeduction().intValue())
			return null;

		final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(phase, globals, child);
		// A null, zero or FULL_FACTOR asset factor is final. Any other value is replaced by
		// FULL_FACTOR if the income factor is nonzero, and by null otherwise.
		if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == FULL_FACTOR)
			return assetFactor;
		final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
		if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
			return null;
		return FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		if (getChildAge(globals, child) > config().getBaseDeduction().intValue())
			return null;

		// Unlike incomeFactorOne, this always asks for the STANDARD phase, and it treats
		// BigDecimal.ONE rather than FULL_FACTOR as the decisive value.
		final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, globals, child);
		if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == BigDecimal.ONE)
			return assetFactor;
		final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
		if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
			return null;
		return FULL_FACTOR;
	}

	@Override
	public DeductionConfig getServiceConfig() {
		return config();
	}


}
