/*
 * Reports the children count behind the insurance deduction for the CHILDREN kind, reusing the
 * inherited service lookup but asking the service for its insurance limit instead of the maximum
 * deduction.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The number of children the insurance deduction counts (the sum of their factors).
 */
public class InsuranceDeductionChildrenCountFunction extends InsuranceAmountFunction {

	public InsuranceDeductionChildrenCountFunction() {
		super("insuranceDeductionChildrenCount", InsuranceType.CHILDREN);
	}

	@Override
	protected BigDecimal amount(InsuranceDeductionService service, Set<InsuranceType> types, IUtcTaxGlobalsCH globals,
			ChildInfo[] children, InsurancePersonData[] supportedPersons, DataContext inDataContext) {
		return service.insuranceLimit(types, globals, children, supportedPersons);
	}
}
