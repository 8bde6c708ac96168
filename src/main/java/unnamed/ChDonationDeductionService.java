package unnamed;

import static java.math.BigDecimal.ZERO;
import static unnamed.DecimalMath.add;
import static unnamed.DecimalMath.compare;
import static unnamed.DecimalMath.max;
import static unnamed.DecimalMath.min;
import static unnamed.DecimalMath.multiply;
import static unnamed.DecimalMath.subtract;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcDonations.DonationsId;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Computes deductions for charity and political donations, and the charity donation limit derived
 * from the revenue base.
 */
public class ChDonationDeductionService extends UTCAbstractTaxCalcService<DeductionConfig> implements DonationDeductionService {

	private static final Logger logger = Logger.getLogger(ChDonationDeductionService.class.getName());

	public ChDonationDeductionService(ITaxRegistry registry, DeductionConfig serviceConfig) {
		super(registry, serviceConfig);
	}

	/**
	 * Declares the inputs this service reads; any id not listed here returns false.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
			case IsCouple:
				return true;
			default:
				return false;
			}
		} else if (id instanceof IUtcRevenue.RevenueId) {
			switch ((RevenueId) id) {
			case DonationsLimitBase:
				return true;
			default:
				return false;
			}
		} else if (id instanceof IUtcDonations.DonationsId) {
			switch ((DonationsId) id) {
			case CHARITY:
			case POLITICAL:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	@Override
	public BigDecimal donationDeduction(final Set<DonationType> types, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcDonations donations) {
		BigDecimal r = null;
		// Iterates over DonationType.values() rather than over the set, so the partial results are
		// always added in declaration order. If no requested type matches, the result stays null.
		for (DonationType type : DonationType.values()) {
			if (types.contains(type)) {
				switch (type) {
				case CHARITY:
					// charity donations
					r = add(r, calculateCharityDeduction(globals, revenue, donations));
					break;
				case POLITICAL:
					// political parties
					r = add(r, calculatePoliticalDeduction(globals, revenue, donations));
					break;
				default:
					break;
				}
			}
		}
		return r;
	}

	/**
	 * Calculates the deductions from political donations.
	 * <p>
	 * The donated amount is limited by the maximum for single taxpayers or couples, reduced by the number of tax days. The result is never negative.
	 */
	private BigDecimal calculatePoliticalDeduction(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcDonations donations) {
		final BigDecimal donationAmount = getDonationAmount(DonationType.POLITICAL, donations);
		if (donationAmount == null) {
			return null; // not applicable
		} else {

			final RateTable rates = getServiceConfig().getDonationDeductionConfig();
			// The single or couple maximum is reduced by tax days before it caps the donation.
			BigDecimal r = reduceByTaxDays(globals, globals.isCouple() ? rates.minimum() : rates.maximum());
			// A null cap means no limit applies, so the full political donation counts.
			r = r == null ? donationAmount : min(r, donationAmount);
			r = compare(r, ZERO) < 0 ? ZERO : r;
			return r;

		}
	}

	/**
	 * Calculates the deductions from charity donations.
	 * <p>
	 * The donated amount less the configured deductible counts only if it reaches the configured minimum; if a limit is configured, the deduction is
	 * capped by the donation limit. The result is never negative.
	 * </p>
	 */
	private BigDecimal calculateCharityDeduction(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcDonations donations) {
		final RateTable rates = getServiceConfig().getDonationDeductionConfig();
		final BigDecimal donationAmount = getDonationAmount(DonationType.CHARITY, donations);
		if (donationAmount != null) {
			// calculate the amount
			BigDecimal amount = subtract(donationAmount, rates.reduction());
			// donationAmount is never null in this branch, so this always starts at zero.
			BigDecimal r = donationAmount == null ? null : ZERO;
			// Only a positive remainder that reaches the configured minimum counts. For example, a
			// donation of 500 with a deductible of 100 leaves 400, which counts against a minimum
			// of 100.
			if (compare(amount, ZERO) > 0 && (rates.lowerLimit() == null || compare(amount, rates.lowerLimit()) >= 0)) {
				// With neither a limit rate nor a limit amount configured, the whole remainder is
				// deductible.
				if (rates.baseRate() == null && rates.upperLimit() == null) {
					r = amount;
				} else {
					final BigDecimal limit = donationLimit(globals, revenue);
					// calculate the max amount that can be deducted
					if (limit != null) {
						r = min(amount, limit);
					}
				}
			}
			r = compare(r, ZERO) < 0 ? ZERO : r;
			return r;
		} else {
			// the value is null
			return null;
		}
	}

	@Override
	public BigDecimal donationLimit(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue) {

		final RateTable rates = getServiceConfig().getDonationDeductionConfig();

		// revenue limit
		BigDecimal r = multiply(revenue.getDonationsLimitBase(), rates.baseRate());
		// fixed amount
		if (rates.upperLimit() != null) {
			// reduce by number of days
			final BigDecimal d = reduceByTaxDays(globals, rates.upperLimit());
			r = max(r, d);
		}

		// final check
		r = r != null && compare(r, ZERO) < 0 ? ZERO : r;
		return r;

	}

	protected BigDecimal getDonationAmount(final DonationType type, final IUtcDonations donations) {
		switch (type) {
		case CHARITY:
			return donations.getCharityDonations();
		case POLITICAL:
			return donations.getPoliticalDonations();
		// Callers treat null as "not applicable", so an unsupported type contributes no deduction.
		default:
			logger.log(Level.WARNING, "unexpected: unsupported type [" + type + "]");
			return null;
		}
	}

}
