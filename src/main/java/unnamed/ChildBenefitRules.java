/*
 * Declares child-related lookups on top of DeductionService, each taking a UtdTaxDeclaration and
 * returning a double. Allowance and supplement come in pairs: a plain form for the whole
 * declaration, and a ByRelation form that also takes a ChildParentsRelationType to ask about one
 * parent relation. The remaining lookups take only the declaration.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

public interface ChildBenefitRules extends DeductionService {

	double childAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double childAllowance(UtdTaxDeclaration declaration);
	double childSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double childSupplement(UtdTaxDeclaration declaration);
	double childCareCost(UtdTaxDeclaration declaration);
	double childEducationCost(UtdTaxDeclaration declaration);
	double childHealthCost(UtdTaxDeclaration declaration);
	
	double childDisabilityAmount(UtdTaxDeclaration declaration);
	
	double childSupportAmount(UtdTaxDeclaration declaration);
	double childRebateAmount(UtdTaxDeclaration declaration);
	double childOtherAmount(UtdTaxDeclaration decla);

	double childFamilyAmount(UtdTaxDeclaration decla);
	double childLeaveAmount(UtdTaxDeclaration decla);

	double childPensionAmount(UtdTaxDeclaration decla);
	double childInsuranceAmount(UtdTaxDeclaration decla);


	/**
	 * The only lookup here keyed by ReliefType instead of a relation type.
	 */
	double childAllowanceByType(UtdTaxDeclaration declaration, ReliefType reliefType);
	

}
