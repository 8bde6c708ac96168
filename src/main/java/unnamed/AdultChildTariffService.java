/*
 * Overrides only the above-age-limit rule of ChildCareTariffService and reads its configuration as
 * ZurichDeductions. The rule returns FULL_FACTOR or null, as the parent's does. Because
 * getServiceConfig is redirected through getAdultConfig, the inherited deduction amount is read
 * from the cast configuration. The age split, the own-income check and the summing over children
 * are all inherited.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class AdultChildTariffService extends ChildCareTariffService {
	
	public AdultChildTariffService(final ITaxRegistry registry, final DeductionConfig calcConfig) {
		super(registry, calcConfig);
	}
	

	
	@Override
	public void initService() {
		super.initService();
	}
	

	public ZurichDeductions getAdultConfig() {
		// The cast throws ClassCastException unless the configuration held by the base class is a
		// ZurichDeductions.
		return (ZurichDeductions) super.getServiceConfig();
	}
	
	@Override
	public BigDecimal incomeFactorAboveAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
		if(hasRelevantOwnIncome(globals,child)) {
			return null;
		}
		final boolean simpleCase = !child.requiresDetailedCheck();
		final boolean handicapped = child.isHandicapped();
		final boolean benefits = Boolean.TRUE.equals(child.getReceivesBenefits());
		final boolean livesIndependently = Boolean.TRUE.equals(child.getLivesIndependently());
		final boolean selfSupporting = Boolean.TRUE.equals(child.getSelfSupporting());
		final boolean independentOrSelfSupporting = livesIndependently || selfSupporting;
		// This is true only when livesIndependently is explicitly FALSE. A null value leaves both
		// notIndependent and livesIndependently false, so clauses that need either state cannot
		// match.
		final boolean notIndependent = Boolean.FALSE.equals(child.getLivesIndependently());
		final boolean entitled = child.isChildAllowanceEntitled();
		final boolean disabled = child.isDisabled();
		final boolean incapable = Boolean.TRUE.equals(child.isIncapacitated());
		final boolean couple = globals.isCouple();
		final boolean inEducation = child.isInEducation();
		
		// any of the listed combinations qualifies for the full factor
		final boolean apply = (simpleCase && entitled && inEducation)
				|| (!simpleCase && entitled && inEducation && notIndependent && couple)
				|| (!simpleCase && entitled && inEducation && couple && independentOrSelfSupporting && benefits)
				|| (!simpleCase && entitled && inEducation && disabled && !handicapped && benefits)
				|| (!simpleCase && inEducation && (disabled||incapable) && handicapped && benefits)
				|| (!simpleCase && entitled && inEducation && !disabled && notIndependent)
				|| (!simpleCase && entitled && inEducation && !disabled && independentOrSelfSupporting && benefits);
		
		// Unlike the parent rule, being in education is required and alimony entitlement does not
		// replace it. Also, a handicapped child who is disabled or incapacitated and receives
		// benefits qualifies without allowance entitlement. For example, a simple-case, entitled
		// child who is not in education gets null.
		return apply ? AbstractChildFactorService.FULL_FACTOR : null;
		
	}
	
	

	@Override
	public DeductionConfig getServiceConfig() {
		return getAdultConfig();
	}

}
