/*
 * Declares three insurance calculations over a set of insurance types, each using tax globals,
 * children and insured persons: a deduction, a limit, and a second deduction that also takes
 * insurance expense data. Children and persons are plain arrays rather than varargs, so callers
 * must build the arrays themselves.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface InsuranceDeductionService extends IUtcService, DeductionService {

	public BigDecimal insuranceDeductionWithExpenses(Set<InsuranceType> insuranceTypes, IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] insuredPersons, IUtcInsuranceExpenses insuranceExpenses);
	
	public BigDecimal insuranceDeduction(Set<InsuranceType> types, IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] persons);
	
	public BigDecimal insuranceLimit(Set<InsuranceType> types, IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] persons);
	
}
