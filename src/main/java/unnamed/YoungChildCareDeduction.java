package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * I calculate the deduction for a child based on the fact, that the child is
 * taken care of by an external carer (e.g., a babysitter, daycare, etc.). Only
 * children younger than the configured age limit for external care count.
 */
public class YoungChildCareDeduction extends ChildCareDeductionService {

	public YoungChildCareDeduction(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * This replaces the base logic for all care types. Every type except THIRD_PARTY yields null.
	 */
	@Override
	protected BigDecimal factorByCareType(CareProviderType t, IUtcTaxGlobalsCH globals, ChildInfo child) {
		BigDecimal d = null;

		if (t == CareProviderType.THIRD_PARTY &&
			child.getBirthDate() != null) {

			boolean isYoungChild = isChildYoungerThan(
				globals, 
				child, 
				getServiceConfig().childMaxAgeExternalCare());

			// Half factor when child.isNotParentBySelf is set, otherwise full factor.
			if (isYoungChild) {
				boolean isSingleParentHousehold = child.isNotParentBySelf();

				if (isSingleParentHousehold)
					d = HALF_FACTOR;
				else
					d = FULL_FACTOR;
			}
		}

		return d;
	}

	/**
	 * Only children under the external-care age limit count.
	 */
	@Override
	public BigDecimal childFactor(
		Set<CareProviderType> types,
		IUtcTaxGlobalsCH globals,
		ChildInfo child
	) {
		BigDecimal d = null;

		boolean isYoungChild =
			isChildYoungerThan(
				globals, child,
				getServiceConfig().childMaxAgeExternalCare());
		
		if (isYoungChild) {
			if (includesCareType(types, CareProviderType.PARENTAL)) {
				// parental care adds no deduction here
			}

			if (includesCareType(types, CareProviderType.THIRD_PARTY)) {
				// Net cost is care cost less substituted work cost and subsidies, capped at the
				// tax-day-reduced maximum, then floored at zero. Example: cost 4000, substituted
				// 1000 and subsidies 500 give 2500.
				BigDecimal deductableCost = DecimalMath.subtract(
					DecimalMath.subtract(child.getExternalCareCosts(), child.getSubstitutedWorkCost()),
					child.getExternalCareReceivedContributions());
				BigDecimal maxDeductible = reduceByTaxDays(
					globals,
					DecimalMath.multiply(
						new BigDecimal(
							getServiceConfig().childMaxExternalCareDeductionAmount()),
						factorByCareType(CareProviderType.THIRD_PARTY, globals, child)));

				BigDecimal cappedCost = DecimalMath.min(deductableCost, maxDeductible);

				BigDecimal upperBoundedCappedCost = DecimalMath.max(
					cappedCost,
					BigDecimal.ZERO);
				d = DecimalMath.add(d, upperBoundedCappedCost);
			}
		}

		return d;
	}
}
