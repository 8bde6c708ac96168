package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The employee's social insurance contributions of the federal law: the contribution rates in
 * percent of the salary (AHV, IV, EO, ALV up to the insured maximum, ALV solidarity above it) and
 * the maximum insured salary of unemployment insurance.
 */
public class SocialInsuranceCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements SocialInsuranceService {

	private static final BigDecimal ALV1_LIMIT = BigDecimal.valueOf(126000);

	private static final BigDecimal ALV2_LIMIT = BigDecimal.valueOf(315000);

	/**
	 * The solidarity contribution has no upper limit from this year on.
	 */
	private static final int ALV2_UNLIMITED_FROM = 2014;

	public SocialInsuranceCalcService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof GlobalsId) {
			switch ((GlobalsId) id) {
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	/**
	 * The sum of the rates of the given insurances, in percent; null for none.
	 */
	@Override
	public BigDecimal totalContribution(Set<SocialInsuranceType> insuranceTypes) {
		BigDecimal total = null;
		for (SocialInsuranceType type : insuranceTypes) {
			total = DecimalMath.add(total, rate(type));
		}
		return total;
	}

	/**
	 * The maximum insured salary of the insurance for the tax period, null where there is none.
	 */
	@Override
	public BigDecimal contribution(SocialInsuranceType insuranceType, IUtcTaxGlobalsCH globals) {
		return reduceByTaxDays(globals, contributionLimit(insuranceType, globals));
	}

	/**
	 * The maximum insured salary of the insurance per year, null where there is none.
	 */
	@Override
	public BigDecimal contributionLimit(SocialInsuranceType insuranceType, IUtcTaxGlobalsCH globals) {
		switch (insuranceType) {
			case ALV1:
				return ALV1_LIMIT;
			case ALV2:
				return getTaxYear() < ALV2_UNLIMITED_FROM ? ALV2_LIMIT : null;
			default:
				return null;
		}
	}

	private static BigDecimal rate(SocialInsuranceType type) {
		switch (type) {
			case AHV:
				return new BigDecimal("4.2");
			case IV:
				return new BigDecimal("0.7");
			case EO:
				return new BigDecimal("0.25");
			case ALV1:
				return new BigDecimal("1.1");
			case ALV2:
				return new BigDecimal("0.5");
			default:
				return null;
		}
	}
}
