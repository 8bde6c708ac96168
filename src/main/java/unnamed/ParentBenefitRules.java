/*
 * Declares three parent lookups on a tax declaration, all returning doubles; only the allowance
 * has a form restricted to one ChildParentsRelationType.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface ParentBenefitRules extends DeductionService {

	double parentAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double parentAllowance(UtdTaxDeclaration declaration);
	double parentSupplement(UtdTaxDeclaration declaration);

}
