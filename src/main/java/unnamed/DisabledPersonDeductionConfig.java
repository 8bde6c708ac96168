/*
 * Service contract for disabled-person deductions: a support deduction chosen by support type,
 * plus a person deduction and a person amount, each read from an owner declaration.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

/** Abzüge für Invalide.
 * 
 */
public interface DisabledPersonDeductionConfig extends DeductionService
{
    double getDisabledSupportDeduction(UtdTaxDeclaration owner, DisabledPersonSupportType type);
    double getDisabledPersonDeduction(UtdTaxDeclaration owner);
    double getDisabledPersonAmount(UtdTaxDeclaration owner);
}
