/*
 * Declares four spouse lookups returning doubles. The allowance and the credit have per-relation
 * forms taking a ChildParentsRelationType, while the deduction and a plain allowance take the
 * declaration alone.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface SpouseBenefitRules extends DeductionService {

	double spouseAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType spouseRelationType);
	double spouseCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType spouseRelationType);
	double spouseDeduction(UtdTaxDeclaration declaration);
	double spouseAllowance(UtdTaxDeclaration decla);
	
}
