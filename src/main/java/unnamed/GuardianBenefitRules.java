/*
 * Declares four guardian lookups returning doubles. The allowance, supplement and credit are asked
 * per ChildParentsRelationType, while the deduction takes the declaration alone.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface GuardianBenefitRules extends DeductionService {

	double guardianAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	
	double guardianSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double guardianDeduction(UtdTaxDeclaration declaration);

	double guardianCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

}
