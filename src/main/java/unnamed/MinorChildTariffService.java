/*
 * Replaces the inherited below-age-limit rule with an ordered check that can give a half factor,
 * and reads its configuration as ValaisDeductions. The above-age-limit rule, own-income check and
 * deduction summing are inherited. Through the getServiceConfig override, the inherited deduction
 * amount is read from the cast configuration.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class MinorChildTariffService extends ChildCareTariffService {
	
	public MinorChildTariffService(final ITaxRegistry registry, final DeductionConfig calcConfig) {
		super(registry,calcConfig);
	}
	
	

	
	@Override
	public void initService() {
		super.initService();
	}

	public ValaisDeductions getMinorConfig() {
		// The cast throws ClassCastException unless the base class holds a ValaisDeductions
		// configuration.
		return (ValaisDeductions) super.getServiceConfig();
	}
	
	
	@Override
	public BigDecimal incomeFactorBelowAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
		if(hasRelevantOwnIncome(globals,child)) {
			return null;
		}
		final boolean simpleCase = !child.requiresDetailedCheck();
		final boolean entitled = child.isChildAllowanceEntitled();
		final boolean inHousehold = child.isLivingInTaxablePersonHousehold();
		final boolean supported = child.isSupportedChild();
		final boolean nonGainful = child.isNonGainful();
		final boolean paidTraining = child.isInPaidTraining();
		final boolean incapable = Boolean.TRUE.equals(child.isIncapacitated());

		// the first matching combination decides between full and half factor
		if(simpleCase) {
			return AbstractChildFactorService.FULL_FACTOR;
		}
		if(!simpleCase && entitled && inHousehold && paidTraining) {
			return AbstractChildFactorService.FULL_FACTOR;
		}
		if(!simpleCase && inHousehold && incapable && paidTraining) {
			return AbstractChildFactorService.FULL_FACTOR;
		}
		// Disability and benefits are not looked at, and there is no care-deduction override as in
		// the parent rule. An entitled, gainful child in the household without paid training
		// therefore gets HALF_FACTOR.
		if(!simpleCase && entitled && inHousehold && !paidTraining && !nonGainful) {
			return HALF_FACTOR;
		}
		// Because this check comes after the household check, an entitled, supported child living
		// in the household without paid training still gets HALF_FACTOR and not the full factor.
		if(!simpleCase && entitled && supported) {
			return AbstractChildFactorService.FULL_FACTOR;
		}
		if(!simpleCase && !entitled && inHousehold && !nonGainful && !paidTraining) {
			return HALF_FACTOR;
		}
		// Null means no deduction; this includes a non-gainful child in the household who is not
		// supported.
		return null;
	}
	
	@Override
	public DeductionConfig getServiceConfig() {
		return getMinorConfig();
	}
}
