/*
 * Declares the disabled-child and disabled-support lookups on top of DeductionService; every
 * method takes a UtdTaxDeclaration and returns a double. Child lookups come either as
 * declaration-wide values or as ByRelation forms that add a ChildParentsRelationType. Support
 * lookups either take the declaration alone or add a DisabledPersonSupportType.
 */
package unnamed;

import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

public interface DisabledPersonBenefitRules extends DeductionService {

	/**
	 * Most ByRelation methods pair with a declaration-only method of the same stem, such as
	 * disabledChildAmountE and disabledChildAmountEByRelation, so a relation-specific value and
	 * its declaration-wide value can be asked for separately.
	 */
	double disabledChildAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAllowance(UtdTaxDeclaration declaration);
	double disabledChildSupplement(UtdTaxDeclaration declaration);
	double disabledChildAmountC(UtdTaxDeclaration declaration);
	double disabledChildAmountD(UtdTaxDeclaration declaration);
	double disabledChildAmountE(UtdTaxDeclaration declaration);
	double disabledChildAmountF(UtdTaxDeclaration declaration);
	double disabledChildAmountG(UtdTaxDeclaration declaration);
	double disabledChildAmountH(UtdTaxDeclaration declaration);
	double disabledChildAmountI(UtdTaxDeclaration declaration);
	double disabledChildAmountJ(UtdTaxDeclaration declaration);
	double disabledChildAmountK(UtdTaxDeclaration declaration);
	double disabledChildAmountL(UtdTaxDeclaration declaration);
	double disabledChildAmountM(UtdTaxDeclaration declaration);
	/**
	 * The credit and deduction forms exist only per relation, with no declaration-wide counterpart
	 * in this interface.
	 */
	double disabledChildCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType ralation);
	double disabledChildDeductionByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relation);
	double disabledChildAmountN(UtdTaxDeclaration declaration);
	double disabledChildAmountO(UtdTaxDeclaration declaration);
	double disabledChildAmountEByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountFByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountP(UtdTaxDeclaration declaration);
	double disabledChildAmountQ(UtdTaxDeclaration declaration);
	double disabledChildAmountGByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountHByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountR(UtdTaxDeclaration declaration);
	double disabledChildAmountIByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	
	/**
	 * Only the support allowance and the support supplement are selected by
	 * DisabledPersonSupportType; the lettered support amounts S to W take the declaration alone.
	 */
	double disabledSupportAllowance(UtdTaxDeclaration declaration, DisabledPersonSupportType disabledPersonSupportType);
	double disabledSupportAmountS(UtdTaxDeclaration declaration);
	double disabledSupportAmountT(UtdTaxDeclaration declaration);
	double disabledSupportAmountU(UtdTaxDeclaration declaration);
	double disabledSupportSupplement(UtdTaxDeclaration declaration, DisabledPersonSupportType disabledPersonSupportType);
	double disabledSupportAmountV(UtdTaxDeclaration declaration);
	double disabledSupportAmountW(UtdTaxDeclaration declaration);
	/**
	 * Relation forms are interleaved with the plain amounts rather than grouped, so a method's
	 * relation variant is found by its stem, not by its position.
	 */
	double disabledChildAmountJByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountX(UtdTaxDeclaration declaration);
	double disabledChildAmountY(UtdTaxDeclaration declaration);
	double disabledChildAmountKByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType);
	double disabledChildAmountZ(UtdTaxDeclaration declaration);
	/**
	 * The three Cap methods take only the declaration, like the other plain amounts.
	 */
	double disabledChildAmountCapA(UtdTaxDeclaration declaration);
	double disabledChildAmountCapB(UtdTaxDeclaration declaration);
	double disabledChildAmountCapC(UtdTaxDeclaration declaration);
	
}
