/*
 * Service contract that gives the deduction for a single parent's tax declaration under a given
 * child–parents relation type.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface ChildParentsDeductionConfig extends DeductionService
{
    double getChildParentsDeduction(UtdTaxDeclaration singleParent, ChildParentsRelationType relationType);
}
