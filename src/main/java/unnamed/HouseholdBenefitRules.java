/*
 * Declares two household lookups, an allowance and a supplement, each taking only the declaration.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;

public interface HouseholdBenefitRules extends DeductionService {

	double householdAllowance(UtdTaxDeclaration declaration);
	double householdSupplement(UtdTaxDeclaration declaration);

}
