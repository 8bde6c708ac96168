/*
 * Computes a per-child care deduction as the sum of a parental allowance and a third-party part.
 * The parental part is the configured extra deduction times the parental factor. The third-party
 * part starts from external care costs less received contributions and reimbursement. Unless the
 * child has low third-party costs, it is capped by the configured maximum scaled by the
 * third-party factor and reduced by tax days. Configuration is read through the LucerneModule
 * cast, so the service must be built with that type.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Child care deduction with a parental allowance and a capped third-party deduction.
 */
public class ChildAllowanceRelief extends ChildCareDeductionService {

	public ChildAllowanceRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	/**
	 * Casts the shared config, so any config other than a LucerneModule throws ClassCastException
	 * on first use; getServiceConfig returns the same object.
	 */
	public LucerneModule getAllowanceConfig() {
		return (LucerneModule) super.getServiceConfig();
	}

	@Override
	protected BigDecimal thirdPartyFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		// Only children younger than 15 (as isChildYoungerThan decides) with parental care or the
		// SAP flag get a factor; all others fall through to null.
		if (isChildYoungerThan(taxGlobals, child, 15)
			&& (child.hasParentalCare() || child.isEntSap())) {
			// A child not in day care gets the full factor without any of the grandparent flag
			// checks.
			if (!child.isInDayCare()) {
				return FULL_FACTOR;
			}

			final boolean entGrandHGM = child.isEntGrandHgm();
			final boolean entGrandHGNM = child.isEntGrandHgnm();
			// The WG and ZNT flags only count when the HGNM flag is not set.
			final boolean entGrandWG = child.isEntGrandWg() && !entGrandHGNM;
			final boolean znT = child.isZnt() && !entGrandHGNM;

			final boolean entSap = child.isEntSap();
			final boolean entPensionWG = child.hasParentalCare();

			if (new BoolChain(entGrandHGM).and(new BoolChain(new BoolChain(entGrandWG).or(znT))).or(entGrandHGNM).or(entSap).value()) {
				return HALF_FACTOR;
			} else if (new BoolChain(entGrandHGM).and(new BoolChain(entGrandWG)).or(entPensionWG).value()) {
				return FULL_FACTOR;
			}
		}
		return null;
	}

	@Override
	public BigDecimal childFactor(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		// The sum starts as null, so a child matching neither care type gets null rather than
		// zero.
		BigDecimal externalDeduction = null;
		if (includesCareType(careTypes, CareProviderType.PARENTAL)) {
			final BigDecimal deductibleAmount = new BigDecimal(getAllowanceConfig().extraDeduction());
			final BigDecimal factor = factorByCareType(CareProviderType.PARENTAL, taxGlobals, child);
			externalDeduction = DecimalMath.add(externalDeduction, DecimalMath.multiply(deductibleAmount, factor));
		}

		if (isChildYoungerThan(taxGlobals, child, getAllowanceConfig().childMaxAgeExternalCare())) {
			if (includesCareType(careTypes, CareProviderType.THIRD_PARTY)) {
				BigDecimal thirdPartyExternal = child.getExternalCareCosts();
				thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, child.getExternalCareReceivedContributions());
				thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, child.getThirdPartyReimbursement());

				// With low third-party costs no cap is applied: the net costs are kept as they
				// are, unless the third-party factor is null or zero, which drops them.
				if (child.hasLowThirdPartyCosts()) {
					final BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
					if (factor == null || factor.equals(BigDecimal.ZERO)) {
						thirdPartyExternal = null;
					}
				} else {
					// Example: a cap of 10000 with factor 0.5 gives 5000 before the tax-day
					// reduction; net costs of 7000 are then cut to at most that reduced value.
					final BigDecimal amount = new BigDecimal(getAllowanceConfig().childMaxExternalCareDeductionAmount());
					final BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
					final BigDecimal prorate = DecimalMath.multiply(amount, factor);
					final BigDecimal prorate2 = reduceByTaxDays(taxGlobals, prorate);
					thirdPartyExternal = DecimalMath.min(thirdPartyExternal, prorate2);
				}
				// Negative net costs, for example when reimbursements exceed costs, are clamped to
				// zero before being added.
				externalDeduction = DecimalMath.add(externalDeduction, DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO));
			}
		}
		return externalDeduction;
	}

	/* (non-Javadoc)
	 * @see unnamed.ChildCareDeductionService#getServiceConfig()
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getAllowanceConfig();
	}

}
