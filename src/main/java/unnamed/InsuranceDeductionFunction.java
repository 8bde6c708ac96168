package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The insurance premiums and savings interests, at most the deduction of the household (basic amount, children, supported persons).
 */
public class InsuranceDeductionFunction extends InsuranceAmountFunction {

	public InsuranceDeductionFunction() {
		super("insuranceDeduction", InsuranceType.STANDARD);
	}

	@Override
	protected BigDecimal amount(InsuranceDeductionService service, Set<InsuranceType> types, IUtcTaxGlobalsCH globals,
			ChildInfo[] children, InsurancePersonData[] supportedPersons, DataContext inDataContext) {
		return service.insuranceDeductionWithExpenses(types, globals, children, supportedPersons, createInsuranceExpensesBridge(3, inDataContext));
	}
}
