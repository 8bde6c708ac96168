/*
 * Declares four sibling lookups returning doubles. The allowance and the credit are asked per
 * ChildParentsRelationType, while the deduction and the supplement take the declaration alone.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface SiblingBenefitRules extends DeductionService {

	double siblingAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double siblingDeduction(UtdTaxDeclaration declaration);
	double siblingSupplement(UtdTaxDeclaration declaration);
	double siblingCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);

}
