/*
 * Offers the same three disabled-person lookups as DisabledPersonDeductionConfig plus a special
 * deduction. The two interfaces do not inherit from each other, so one cannot stand in for the
 * other.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

/** Abzüge für Invalide.
 */
public interface DisabledPersonDeductionExtConfig extends DeductionService
{
    double getDisabledSupportDeduction(UtdTaxDeclaration owner, DisabledPersonSupportType type);
    double getDisabledPersonDeduction(UtdTaxDeclaration owner);
    double getDisabledPersonAmount(UtdTaxDeclaration owner);
    double getDisabledPersonSpecialDeduction(UtdTaxDeclaration owner);
}
