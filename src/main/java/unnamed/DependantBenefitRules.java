/*
 * Declares three dependant lookups on a tax declaration, all returning doubles; only the allowance
 * also has a form restricted to one ChildParentsRelationType.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface DependantBenefitRules extends DeductionService {

	double dependantAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double dependantAllowance(UtdTaxDeclaration declaration);
	double dependantSupplement(UtdTaxDeclaration declaration);

}
