/*
 * Declares four fee calculations (basic, child, supported person and standard fees), each computed
 * from tax globals and any number of insured person records that carry amounts, savings, fees and
 * flags.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public interface InsuranceFeeService extends IUtcService, DeductionService {

	public BigDecimal basicInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData ...persons);
	public BigDecimal childInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData ...persons);
	public BigDecimal supportedPersonFee(IUtcTaxGlobalsCH globals, InsurancePersonData ...persons);
	public BigDecimal standardInsuranceFee(IUtcTaxGlobalsCH globals, InsurancePersonData ...persons);

	
}
