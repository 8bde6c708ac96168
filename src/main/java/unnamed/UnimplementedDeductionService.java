package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Placeholder deduction service: adds the full support deduction for every
 * person whose eligibility flag is set, each with a whole eligible share.
 *
 */
public class UnimplementedDeductionService extends PersonSupportDeductionService {

	private static final Logger LOG = Logger.getLogger(UnimplementedDeductionService.class.getName());

	public UnimplementedDeductionService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Unlike the parent, every UtcInputKey is required; other globals fall through to false.
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
				case ModuleType:
					case PeriodFrom:
					case PeriodTo:
					case TaxYear:
					return true;
				default:
					break;
			}
		else if (id instanceof UtcInputKey)
			return true;
		return false;
	}

	@Override
	public BigDecimal basicInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		BigDecimal fee = null;
		for (InsurancePersonData personData : data)
			if (personData.isEligible() != null) {
				fee = DecimalMath.add(fee, reduceByTaxDays(globals,
						new BigDecimal(getServiceConfig().personSupportDeductionAmount())));
			}
		return fee;
	}

	@Override
	protected BigDecimal personSupportEligibleShare(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		// A whole share for every person basicInsuranceFee counts, so childInsuranceFee counts them.
		return personData.isEligible() != null ? BigDecimal.ONE : null;
	}

}
