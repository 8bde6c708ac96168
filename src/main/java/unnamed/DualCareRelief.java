/*
 * Computes a care deduction summed over several children, where only third-party care yields an
 * amount and a STANDARD care type stands for every type. Each child's third-party part is external
 * costs less contributions and reimbursement, clamped at zero. It is then capped by the configured
 * maximum scaled by the third-party factor and reduced by tax days. careDeduction adds the
 * per-child values and reduces the total by tax days once more when shouldReduceInTotal holds.
 * minorChildFactor derives a separate factor from the child's flags and cost figures.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class DualCareRelief extends ChildCareDeductionService {

	public DualCareRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}
	
	@Override
	public BigDecimal childFactor(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal deduction = null;
		// Parental care is matched here but contributes nothing to the amount.
		if (includesCareType(careTypes, CareProviderType.PARENTAL)) {
			// deduction left out for dual-care calculation
		}
		if (includesCareType(careTypes, CareProviderType.THIRD_PARTY)) {
			BigDecimal thirdPartyExternal = child.getExternalCareCosts();
			// Children with no positive external costs, or with a null factor, add nothing.
			if (DecimalMath.compare(thirdPartyExternal, BigDecimal.ZERO) > 0) {
				BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
				if (null != factor) {
					BigDecimal incomeFactor1 = child.getExternalCareReceivedContributions();
					BigDecimal incomeFactor = child.getThirdPartyReimbursement();
					BigDecimal amount = new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount());
					amount = DecimalMath.multiply(amount, factor);
					amount = reduceByTaxDays(taxGlobals, amount);
					thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, incomeFactor1);
					thirdPartyExternal = DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO);
					thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, incomeFactor);
					thirdPartyExternal = DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO);
					thirdPartyExternal = DecimalMath.min(thirdPartyExternal, amount);
					deduction = DecimalMath.add(deduction, thirdPartyExternal);
				}
			}
		}
		return deduction;
	}
	
	@Override
	public BigDecimal minorChildFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo childInfo) {
		// Flags are read through Boolean.TRUE.equals, so a null flag counts as false.
		boolean hasCare = 
			Boolean.TRUE.equals(childInfo.hasParentalCare())
			|| Boolean.TRUE.equals(childInfo.isEntSap());
		boolean entSap = Boolean.TRUE.equals(childInfo.isEntSap());
		boolean entGrandHGM = Boolean.TRUE.equals(childInfo.isEntGrandHgm());
		boolean entGrandHGNM = Boolean.TRUE.equals(childInfo.isEntGrandHgnm());
		boolean entGrandWG = Boolean.TRUE.equals(childInfo.isEntGrandWg());
		boolean entPensionWG = 
			Boolean.TRUE.equals(childInfo.isEntPension())||
			Boolean.TRUE.equals(childInfo.isEntPensionWg());
				
		if (hasCare) {
			// Without SAP or HGM the full factor applies. HGM alone, without HGNM or either
			// pension flag, gives the full factor only with WG and null otherwise.
			if (!entSap && !entGrandHGM) {
				return FULL_FACTOR;
			} else if (entGrandHGM && !entGrandHGNM && !entPensionWG) {
				return entGrandWG ? FULL_FACTOR : null;
			} else {

				// Mixed case: the net is costs less contributions, clamped at zero, and the
				// reimbursement (clamped at zero) is taken off it. Example: costs 10000,
				// contributions 2000 and reimbursement 2000 give a net of 8000 and a remainder of
				// 6000, so the factor is 0.75. A zero net returns null instead of dividing.
				BigDecimal income = DecimalMath.subtract(childInfo.getExternalCareCosts(), childInfo.getExternalCareReceivedContributions());
				income = DecimalMath.max(income, BigDecimal.ZERO);
				
				BigDecimal maxAmount = childInfo.getThirdPartyReimbursement();
				maxAmount = DecimalMath.max(maxAmount, BigDecimal.ZERO);
				BigDecimal percent = DecimalMath.subtract(income, maxAmount);
				percent = DecimalMath.max(percent, BigDecimal.ZERO);

				// no max amount
				if (maxAmount == null || DecimalMath.compare(maxAmount, BigDecimal.ZERO) <= 0) {
					// Without a positive reimbursement, the half factor applies.
					return HALF_FACTOR;
				}
				// mixed factor if max amount is set
				return (income == null || DecimalMath.compare(income, BigDecimal.ZERO) == 0) ? null : DecimalMath.divide(percent, income);
			}

		}
		return null;
	}

	/**
	 * A set containing STANDARD matches every type; a null set throws NullPointerException.
	 */
	@Override
	protected boolean includesCareType(Set<CareProviderType> careTypes, CareProviderType matchType) {
		// STANDARD includes all types:
		return careTypes.contains(CareProviderType.STANDARD) || careTypes.contains(matchType);
	}
	
	@Override
	public BigDecimal careDeduction(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH taxGlobals, ChildInfo... children) {
		BigDecimal deduction = null;
		// With no children the loop is skipped and the sum stays null.
		for (ChildInfo child : children) {
			deduction = DecimalMath.add(deduction, childFactor(careTypes, taxGlobals, child));
		}
		// Per-child values are only added inside the loop; any reduction of the total by tax days
		// happens once, here.
		return shouldReduceInTotal() ? reduceByTaxDays(taxGlobals, deduction) : deduction;
	}
	
}
