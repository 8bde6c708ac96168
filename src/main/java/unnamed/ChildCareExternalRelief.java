/*
 * Computes external child care deductions for a GenevaModule configuration, and also covers a
 * child in the year they reach the configured maximum age. Third-party deductions use the CH
 * income-asset factor. Net costs are capped at the configured maximum scaled by that factor and
 * reduced by tax days. In the maximum-age year the cap is also prorated up to the child's
 * birthday. Configuration comes through the GenevaModule cast, so any other DeductionConfig fails
 * at first use.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * child care external type of deduction
 */
public class ChildCareExternalRelief extends ChildCareDeductionService {

	public ChildCareExternalRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	public GenevaModule getChildCareConfig() {
		return (GenevaModule) super.getServiceConfig();
	}

	@Override
	public BigDecimal childFactor(Set<CareProviderType> careTypes, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal externalDeduction = null;
		final int maxAge = getChildCareConfig().childMaxAgeExternalCare();

		// Children exactly at the maximum age are admitted too, so that calculateReducedDeduction
		// can prorate their final year.
		if (isChildYoungerThan(taxGlobals, child, maxAge)
			|| (getChildAge(taxGlobals, child) == getChildCareConfig().childMaxAgeExternalCare())) {

			if (includesCareType(careTypes, CareProviderType.PARENTAL)) {
				externalDeduction = parentalFactor(taxGlobals, child);
			}

			if (includesCareType(careTypes, CareProviderType.THIRD_PARTY)) {
				externalDeduction = thirdPartyDeduction(taxGlobals, child);
			}
		}
		return externalDeduction;
	}

	@Override
	protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal thirdPartyExternal = null;

		BigDecimal thirdPartyExternal2 = child.getExternalCareCosts();
		// Only positive external costs are considered; zero or negative costs return null.
		if (DecimalMath.compare(thirdPartyExternal2, BigDecimal.ZERO) > 0) {
			BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
			// A null factor means no deduction. A zero factor still runs and produces a zero cap.
			if (null != factor) {
				BigDecimal incomeFactor = child.getExternalCareReceivedContributions();
				BigDecimal incomeFactor1 = child.getThirdPartyReimbursement();

				BigDecimal amount = calculateReducedDeduction(taxGlobals, factor, child);

				// Contributions and then reimbursement are subtracted, with a clamp at zero after
				// each step; e.g. costs 8000, contributions 1000 and reimbursement 500 give 6500,
				// which is then limited by the cap.
				thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal2, incomeFactor);
				thirdPartyExternal = DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO);
				thirdPartyExternal = DecimalMath.subtract(thirdPartyExternal, incomeFactor1);
				thirdPartyExternal = DecimalMath.max(thirdPartyExternal, BigDecimal.ZERO);
				thirdPartyExternal = DecimalMath.min(thirdPartyExternal, amount);
			}
		}
		return thirdPartyExternal;
	}

	/**
	 * Builds the cap: the configured maximum times the factor, reduced by tax days, and in the
	 * maximum-age year prorated up to the birthday.
	 */
	private BigDecimal calculateReducedDeduction(IUtcTaxGlobalsCH taxGlobals, BigDecimal factor, ChildInfo child) {
		BigDecimal amount = new BigDecimal(getChildCareConfig().childMaxExternalCareDeductionAmount());
		amount = DecimalMath.multiply(amount, factor);
		amount = reduceByTaxDays(taxGlobals, amount);

		// in the year the child reaches the max age the amount is prorated
		final int childMaxAge = getChildCareConfig().childMaxAgeExternalCare();
		if ((getChildAge(taxGlobals, child) == childMaxAge)) {
			amount = prorateByTaxYear(taxGlobals, child, amount);
		}

		return amount;
	}

	@Override
	public BigDecimal factorByCareType(CareProviderType careType, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		// The third-party factor is the CH income-asset factor exactly as returned, null included.
		if (careType == CareProviderType.THIRD_PARTY) {
			final IncomeAssetDeductionService deductionService = getTaxCalcService(
				ModuleType.CH,
				IncomeAssetDeductionService.class);
			return deductionService.incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
		} else {
			// default calculation can apply
			return super.factorByCareType(careType, taxGlobals, child);
		}
	}

	/**
	 * Prorates the amount by the tax days up to the child's birthday in the tax year.
	 * 
	 * @param taxGlobals The TaxGlobals container.
	 * @param child The child.
	 * @param amount The amount to prorate by tax year.
	 * @return the prorated amount
	 */
	public BigDecimal prorateByTaxYear(IUtcTaxGlobalsCH taxGlobals, ChildInfo child, BigDecimal amount) {
		// Null amounts pass through, so callers need not check before prorating.
		if (amount == null) {
			return null;
		}
		final GenevaModule config = getChildCareConfig();
		final Date firstDayOfTaxPayment = taxGlobals.getPeriodFrom();

		// reference date: the child's birthday in the tax year
		final Date childBirthDate = child.getBirthDate();
		// Keeps the birthday's month and day but moves it into the tax year. A 29 February
		// birthday in a non-leap year rolls forward under the default lenient Calendar.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(childBirthDate);
		cal.set(Calendar.YEAR, taxGlobals.getTaxYear());

		// The fraction is the tax days from the period start to the birthday over the configured
		// total; e.g. 90 of 360 days gives 0.25, turning 4000 into 1000. DECIMAL128 keeps
		// non-terminating quotients such as 1/3 from throwing, while a configured total of zero
		// makes the division throw.
		final int taxDayFactor = config.getTaxDays(firstDayOfTaxPayment, cal.getTime());
		final int taxDays = config.getTaxDays();
		final BigDecimal factor = new BigDecimal(taxDayFactor).divide(new BigDecimal(taxDays), MathContext.DECIMAL128);

		amount = amount.multiply(factor);

		return amount;
	}

	/* (non-Javadoc)
	 * @see unnamed.ChildCareDeductionService#getServiceConfig()
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getChildCareConfig();
	}

}
