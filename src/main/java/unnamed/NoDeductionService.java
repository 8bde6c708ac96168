/*
 * Each fee method returns null rather than zero whatever persons are passed, which is the same
 * value PersonSupportDeductionService returns when it sums an empty person list.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Deduction service that requires no input and yields no deductions.
 *
 */
public class NoDeductionService extends UTCAbstractTaxCalcService<DeductionConfig>
		implements InsuranceFeeService {

	public NoDeductionService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	public boolean requires(IUtcId id) {
		// False for every id, including globals such as TaxYear, so no input is gathered for this
		// service.
		return false;
	}

	@Override
	public BigDecimal basicInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		// The persons passed in are never read.
		return null;
	}

	@Override
	public BigDecimal childInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		return null;
	}

	@Override
	public BigDecimal supportedPersonFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		return null;
	}

	@Override
	public BigDecimal standardInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData... data) {
		return null;
	}

}
