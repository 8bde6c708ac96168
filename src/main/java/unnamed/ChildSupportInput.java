/*
 * Enumerates the input fields of a child support calculation. Each constant is bound to a fixed
 * string key, and getKey returns that key to meet the IUtcId contract. The key usually repeats the
 * constant name with a lowercase first letter, but not in every case, so code that reads or writes
 * inputs by key must use getKey rather than name().
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

public enum ChildSupportInput implements IUtcId {

	BirthDate("birthDate"),
	ParentsIncome("parentsIncome"),
	OwnIncome("ownIncome"),
	OwnIncomeInEduction("ownIncomeInEducation"),
	OwnAssets("ownAssets"),
	Scholarship("scholarship"),
	ExternalCareCosts("externalCareCosts"),
	ExternalCareReceivedContributions("externalCareReceivedContributions"),
	ExternalCarePaidByOtherParent("externalCarePaidByOtherParent"),
	ExternalCareParentalIllness("externalCareParentalIllness"),
	HasParentsWithSeparateTaxDeclaration("hasParentsWithSeparateTaxDeclaration"),
	HasAdultAlimonyFromTaxablePerson("hasAdultAlimonyFromTaxablePerson"),
	HasAdultAlimonyFromOtherPerson("hasAdultAlimonyFromOtherPerson"),
	/**
	 * This key does not follow the constant name, so code that matches keys must use
	 * isAdultKidLivingWithOtherParent.
	 */
	IsAdultLivingWithOtherPerson("isAdultKidLivingWithOtherParent"),
	HasMinorAlimonyFromTaxablePerson("hasMinorAlimonyFromTaxablePerson"),
	HasMinorAlimonyFromOtherPerson("hasMinorAlimonyFromOtherPerson"),
	HasAdultSupportFromBothParents("hasAdultSupportFromBothParents"),
	HasHigherSupportFromTaxablePerson("hasHigherSupportFromTaxablePerson"),
	AdultTotalAlimonyPaidAmount("adultTotalAlimonyPaidAmount"),
	AdultTotalAlimonyReceivedAmount("adultTotalAlimonyReceivedAmount"),
	IsLivingInTaxablePersonHousehold("isLivingInTaxablePersonHousehold"),
	IsLivingInSharedHousehold("isLivingInSharedHousehold"),
	IsInEducation("isInEducation"),
	EstimatedEducationBegin("estimatedEducationBegin"),
	EstimatedEducationEnd("estimatedEducationEnd"),
	HasParentsLivingInConcubinate("hasParentsLivingInConcubinate"),
	IsInJointCustody("isInJointCustody"),
	IsInTaxablePersonCustody("isInTaxablePersonCustody"),
	IsInOtherPersonCustody("isInOtherPersonCustody"),
	IsResidenceExternal("isResidenceExternal"),
	IsResidenceCateringExternal("isResidenceCateringExternal"),
	EducationZone("educationZone"),
	IsEducationAcademic("isEducationAcademic"),
	EducationCosts("educationCosts"),
	DeductionIndex("deductionIndex"),
	DeductionCount("deductionCount"),
	IsIncapacitated("isIncapacitated"),
	AllowExternalCare("allowExternalCare"),
	HasPaidEducationCosts("hasPaidEducationCosts"),
	TaxablePersonHasNoIncome("taxablePersonHasNoIncome"),
	OtherPersonHasNoIncome("otherPersonHasNoIncome"),
	;

	/**
	 * The key is fixed when the constant is built and is not derived from name(), so renaming a
	 * constant leaves its key unchanged.
	 */
	private final String m_key;
	
	private ChildSupportInput(String key) {
		m_key = key;
	}
	
	/**
	 * Returns the stored key rather than the enum name; for example, BirthDate yields birthDate
	 * and IsAdultLivingWithOtherPerson yields isAdultKidLivingWithOtherParent.
	 */
	@Override
	public String getKey() {
		return m_key;
	}
}
