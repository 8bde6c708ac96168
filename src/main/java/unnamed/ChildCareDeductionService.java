/*
 * Computes child-care deductions for each child and in total, from care costs and care-type
 * factors. careDeduction and careDeductionFor loop over the children. childFactor picks the
 * care-type path through includesCareType, and thirdPartyDeduction turns a factor from
 * factorByCareType into a capped amount. Subclasses override factorByCareType or childFactor, so
 * those hooks decide the factors. Several base hooks return null, which leaves the parental path
 * and the income and asset factors without a value here.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.Set;

/**
 * I calculate the deduction for a child based on the fact, that the child is
 * taken care of by an external carer (e.g., a babysitter, daycare, etc.).
 */
public class ChildCareDeductionService extends AbstractChildFactorService<DeductionConfig>
		implements CareDeductionService {

	protected double defaultFactor = 1;
	protected int defaultAgeLimit = 14;
	protected double baseAmount = 0;

	public ChildCareDeductionService(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	@Override
	protected int getAgeLimit() {
		return getServiceConfig().childMaxAgeExternalCare();
	}

	@Override
	protected boolean shouldReduceInTotal() {
		return false;
	}

	/**
	 * Returns the deduction for one child. When the set selects both parental and third-party
	 * care, the third-party result replaces the parental one because it is assigned last.
	 */
	public BigDecimal childFactor(
		Set<CareProviderType> careTypes,
		IUtcTaxGlobalsCH globals,
		ChildInfo child
	) {
		BigDecimal d = null;

		if (includesCareType(careTypes, CareProviderType.PARENTAL))
			d = parentalFactor(globals, child);

		if (includesCareType(careTypes, CareProviderType.THIRD_PARTY))
			d = thirdPartyDeduction(globals, child);

		return d;
	}

	protected BigDecimal parentalFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
		return null;
	}

	protected BigDecimal thirdPartyFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
		return null;
	}

	/**
	 * Gives a factor only for a minor with a known birth date. A child not marked deceased gets
	 * FULL_FACTOR at once, so the household flags below are read only for a child marked deceased.
	 * There the first chain yields HALF_FACTOR, the second FULL_FACTOR, and anything else null.
	 */
	protected BigDecimal minorChildFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
		if (child.getBirthDate() != null && isMinorChild(globals, child)) {

			Boolean isAlive = !child.isDeceased();
			if (isAlive)
				return FULL_FACTOR;

			boolean isNotParentBySelf = child.isNotParentBySelf();
			boolean isSomeContribution = child.isSomeContribution();
			boolean isSingleWithOwnHousehold = child.isSingleWithOwnHousehold() && !isSomeContribution;
			boolean isPartnerWithOwnHousehold = child.isPartnerWithOwnHousehold() && !isSomeContribution;
			boolean isCouple = (child.isSingle() && child.isSingleParent());
			boolean isSingle = child.isSingle();
			boolean isSingleParent = child.isSingleParent();
			boolean isDisabled = child.isDisabled();
			boolean isBothInNursingHome = child.isBothInNursingHome();

			if (new BoolChain(isNotParentBySelf)
					.and(new BoolChain(
							new BoolChain(isSingleWithOwnHousehold)
									.or(isPartnerWithOwnHousehold))
							.and(new BoolChain(isSingle).or(isSingleParent)))
					.or(isSomeContribution)
					.or(isDisabled)
					.value())
				return HALF_FACTOR;
			else if (new BoolChain(isNotParentBySelf)
					.and(new BoolChain(isSingleWithOwnHousehold).and(!isCouple))
					.or(isBothInNursingHome)
					.value())
				return FULL_FACTOR;
			else
				return null;

		} else
			return null;
	}

	protected BigDecimal thirdPartyDeduction(
		IUtcTaxGlobalsCH globals,
		ChildInfo child
	) {
		BigDecimal d = null;
		BigDecimal childCareCost = child.getExternalCareCosts();

		// Unless the care costs are positive, nothing is computed and null is returned.
		if (DecimalMath.compare(childCareCost, BigDecimal.ZERO) > 0) {
			BigDecimal careDeductionFactor = factorByCareType(CareProviderType.THIRD_PARTY, globals, child);
			if (careDeductionFactor != null) {
				BigDecimal substitutedWorkCost = child.getSubstitutedWorkCost();
				BigDecimal subsidies = child.getExternalCareReceivedContributions();

				// The cap is the configured maximum times the care factor, then reduced by tax
				// days.
				BigDecimal maxDeductableAmount = reduceByTaxDays(globals,
						DecimalMath.multiply(
								new BigDecimal(
										getServiceConfig().childMaxExternalCareDeductionAmount()),
								careDeductionFactor));
				BigDecimal deductableCareCost = DecimalMath.subtract(
						childCareCost,
						substitutedWorkCost);
				BigDecimal upperBoundedCareCost = DecimalMath.max(
						deductableCareCost,
						BigDecimal.ZERO);
				// Costs minus substituted work cost, floored at zero, then minus subsidies,
				// floored again, then capped. For example, costs 10000, substituted work 2000 and
				// subsidies 1000 give 7000, and with a cap of 5000 the deduction is 5000.
				BigDecimal reducedCareCost = DecimalMath.subtract(upperBoundedCareCost, subsidies);
				BigDecimal finalCareCost = DecimalMath.max(
						reducedCareCost,
						BigDecimal.ZERO);

				d = DecimalMath.min(finalCareCost, maxDeductableAmount);
			}
		}

		return d;
	}

	protected BigDecimal factorByCareType(
		CareProviderType t,
		IUtcTaxGlobalsCH globals,
		ChildInfo child
	) {
		BigDecimal d = null;

		// PARENTAL maps to thirdPartyFactor and THIRD_PARTY maps to minorChildFactor. STANDARD
		// gives null.
		switch (t) {
			case PARENTAL:
				d = thirdPartyFactor(globals, child);
				break;

			case THIRD_PARTY:
				d = minorChildFactor(globals, child);
				break;

			case STANDARD:
				d = null;
		}

		return d;
	}

	/**
	 * Sums the per-child factors from factorByCareType for one care type, not monetary amounts.
	 */
	@Override
	public BigDecimal careDeductionFor(
		CareProviderType careType,
		IUtcTaxGlobalsCH globals,
		ChildInfo... child
	) {
		BigDecimal d = null;

		for (ChildInfo i : child) {
			d = DecimalMath.add(
					d,
					factorByCareType(careType, globals, i));
		}

		return d;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
		return null;
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(ChildInfo child, IUtcTaxGlobalsCH globals) {
		return null;
	}

	@Override
	public BigDecimal incomeFactorBelowAgeLimit(ChildInfo child, IUtcTaxGlobalsCH globals) {
		return null;
	}

	/**
	 * STANDARD in the set matches every care type.
	 */
	protected boolean includesCareType(Set<CareProviderType> types, CareProviderType type) {
		return types.contains(CareProviderType.STANDARD) || types.contains(type);
	}

	@Override
	public BigDecimal careDeduction(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH globals, ChildInfo... child) {
		BigDecimal d = null;

		for (ChildInfo childInfo : child)
			d = DecimalMath.add(d, childFactor(careTypes, globals, childInfo));

		// shouldReduceInTotal is false here, so the sum is not reduced again. The third-party cap
		// was already reduced by tax days for each child.
		if (shouldReduceInTotal())
			d = reduceByTaxDays(globals, d);

		return d;
	}

	/**
	 * Requires the module, period and tax-year globals and every ChildSupportInput except own
	 * assets and own income. Any other id is not required.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof GlobalsId) {
			switch ((GlobalsId) id) {
				case ModuleType:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;

				default:
				break;
			}

		} else if (id instanceof ChildSupportInput) {
			switch ((ChildSupportInput) id) {
				case OwnAssets:
				case OwnIncome:
					return false;

				default:
					return true;
			}

		}

		return false;
	}
}
