package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The number of supported persons the insurance deduction counts (the sum of their factors).
 */
public class InsuranceDeductionSupportedPersonsCountFunction extends InsuranceAmountFunction {

	public InsuranceDeductionSupportedPersonsCountFunction() {
		super("insuranceDeductionSupportedPersonsCount", InsuranceType.SUPPORTED_PERSONS);
	}

	@Override
	protected BigDecimal amount(InsuranceDeductionService service, Set<InsuranceType> types, IUtcTaxGlobalsCH globals,
			ChildInfo[] children, InsurancePersonData[] supportedPersons, DataContext inDataContext) {
		return service.insuranceLimit(types, globals, children, supportedPersons);
	}
}
