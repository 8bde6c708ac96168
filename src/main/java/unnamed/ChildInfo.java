/*
 * Describes one child as the deduction services read it, as an interface that implementations fill
 * from the declaration. The abstract accessors, from getBirthDate to otherPersonHasNoIncome, must
 * be supplied by every implementation. The default methods give a fixed answer: false for
 * primitive booleans and null for every object type. An implementation may override any of them.
 * Callers therefore get a mix of primitive booleans, which can never be null, and boxed Boolean,
 * BigDecimal, Integer, Date and String values. Those are null for every default and may be null
 * elsewhere, so each must be tested before it is used.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The data of a child of the taxpayers, as the deduction services read it.
 */
public interface ChildInfo {
    Date getBirthDate();

    BigDecimal getParentsIncome();

    BigDecimal getOwnIncome();

    BigDecimal getOwnIncomeInEducation();

    BigDecimal getOwnAssets();

    BigDecimal getScholarship();

    boolean hasParentsWithSeparateTaxDeclaration();

    boolean hasAdultAlimonyFromTaxablePerson();

    /**
     * Boxed Boolean, unlike the primitive alimony flags beside it, so null is a third answer next
     * to true and false. Unboxing null in an if or a boolean expression throws
     * NullPointerException, so callers test for null first.
     */
    Boolean hasAdultAlimonyFromOtherPerson();

    boolean hasMinorAlimonyFromTaxablePerson();

    boolean hasMinorAlimonyFromOtherPerson();

    /**
     * Boxed like hasAdultAlimonyFromOtherPerson, so a null answer must be handled before unboxing.
     */
    Boolean hasAdultSupportFromBothParents();

    /**
     * Boxed Boolean as well. A caller that writes if (child.isAdultLivingWithOtherPerson()) fails
     * with NullPointerException when the answer is null.
     */
    Boolean isAdultLivingWithOtherPerson();

    /**
     * Boxed Boolean, so null has to be handled as its own case.
     */
    Boolean hasHigherSupportFromTaxablePerson();

    BigDecimal getAdultTotalAlimonyPaidAmount();

    BigDecimal getAdultTotalAlimonyReceivedAmount();

    BigDecimal getAdultAlimonyPaidAmount();

    boolean isLivingInTaxablePersonHousehold();

    boolean isInEducation();

    Date getEstimatedEducationBegin();

    Date getEstimatedEducationEnd();

    boolean isIncapacitated();

    boolean hasParentsLivingInConcubinate();

    boolean isInJointCustody();

    boolean isInTaxablePersonCustody();

    boolean isResidenceExternal();

    boolean isResidenceCateringExternal();

    boolean hasPaidEducationCosts();

    boolean isLivingInSharedHousehold();

    BigDecimal getExternalCareCosts();

    boolean allowExternalCare();

    boolean hasExternalCareParentalIllness();

    BigDecimal getExternalCareReceivedContributions();

    BigDecimal getExternalCarePaidByOtherParent();

    boolean isInOtherPersonCustody();

    BigDecimal getEducationCosts();

    TaxLocationType getEducationZone();

    boolean isEducationAcademic();

    BigDecimal getDeductionIndex();

    BigDecimal getDeductionCount();

    boolean taxablePersonHasNoIncome();

    boolean otherPersonHasNoIncome();

    /*
     * The deduction rules of some cantons ask for facts about a child that the declaration of this
     * program does not record. They read as not given: false, or null.
     */

    default BigDecimal getAdditionalIncome() {
        // The default is null, not zero. A call such as total.add(child.getAdditionalIncome())
        // throws NullPointerException unless the caller first maps null to BigDecimal.ZERO or
        // skips the value.
        return null;
    }

    default BigDecimal getAmount() {
        return null;
    }

    /**
     * A primitive boolean default cannot mark a fact as missing, so false here means both "no" and
     * "not recorded", and callers cannot tell the two apart.
     */
    default boolean getApprenticeship() {
        return false;
    }

    /**
     * A null Integer must not be unboxed into an int; that throws NullPointerException. This holds
     * for getChildNumber too.
     */
    default Integer getBirthOrder() {
        return null;
    }

    default BigDecimal getCareCostAllowance() {
        return null;
    }

    default BigDecimal getCareRating() {
        return null;
    }

    default BigDecimal getChildIndex() {
        return null;
    }

    default Integer getChildNumber() {
        return null;
    }

    default BigDecimal getCurrentYearOwnIncome() {
        return null;
    }

    default boolean getDeductionTransferred() {
        return false;
    }

    /**
     * Null by default, as is getStartDate. A period check built on these two dates must accept an
     * open start or end, or it would fail on every child of this declaration.
     */
    default Date getEndDate() {
        return null;
    }

    /**
     * Null by default, so using the key in a HashMap works, but key.equals(...) on it throws
     * NullPointerException.
     */
    default String getKey() {
        return null;
    }

    default boolean getLivesIndependently() {
        return false;
    }

    /**
     * Null by default. A month share such as months divided by 12 needs a fallback value before
     * BigDecimal.divide is called.
     */
    default BigDecimal getMonths() {
        return null;
    }

    default BigDecimal getOrderNumber() {
        return null;
    }

    default boolean getOtherParentClaims() {
        return false;
    }

    default BigDecimal getParentIncomeB() {
        return null;
    }

    default boolean getPartnerRetired() {
        return false;
    }

    default boolean getPartnerWorking() {
        return false;
    }

    default boolean getReceivesBenefits() {
        return false;
    }

    default Date getReferenceDate() {
        return null;
    }

    default boolean getRetraining() {
        return false;
    }

    default boolean getSameAddress() {
        return false;
    }

    default boolean getSelfSupporting() {
        return false;
    }

    default boolean getSpouseDisabled() {
        return false;
    }

    default boolean getSpouseEmployedAbroad() {
        return false;
    }

    default Date getStartDate() {
        return null;
    }

    default BigDecimal getSubstitutedWorkCost() {
        return null;
    }

    /**
     * Null by default. Multiplying an amount by this rate with BigDecimal.multiply throws
     * NullPointerException unless null is replaced first.
     */
    default BigDecimal getSupportRate() {
        return null;
    }

    default BigDecimal getThirdPartyReimbursement() {
        return null;
    }

    default boolean getTrainingNearHome() {
        return false;
    }

    default boolean hasLowThirdPartyCosts() {
        return false;
    }

    default boolean hasNoEducationPrivileges() {
        return false;
    }

    default boolean hasOwnAccount() {
        return false;
    }

    default boolean hasOwnIncome() {
        return false;
    }

    default boolean hasParentalCare() {
        return false;
    }

    default boolean hasThirdPartyCare() {
        return false;
    }

    default boolean hasVocationalDegree() {
        return false;
    }

    default boolean isAdopted() {
        return false;
    }

    default boolean isAlimonyEntitled() {
        return false;
    }

    default boolean isAnimalCaretaker() {
        return false;
    }

    default boolean isBothInNursingHome() {
        return false;
    }

    default boolean isCareAtHome() {
        return false;
    }

    default boolean isCareDeductibleIndividually() {
        return false;
    }

    default boolean isCareDeductibleJointly() {
        return false;
    }

    default boolean isChildAllowanceEntitled() {
        return false;
    }

    default boolean isCoParenting() {
        return false;
    }

    default boolean isCostsBorneByOneParent() {
        return false;
    }

    default boolean isDeceased() {
        return false;
    }

    default boolean isDependent() {
        return false;
    }

    default boolean isDisabled() {
        return false;
    }

    default boolean isEmployed() {
        return false;
    }

    default boolean isEntGrandHgm() {
        return false;
    }

    default boolean isEntGrandHgnm() {
        return false;
    }

    default boolean isEntGrandWg() {
        return false;
    }

    default boolean isEntHgnm() {
        return false;
    }

    default boolean isEntPension() {
        return false;
    }

    default boolean isEntPensionWg() {
        return false;
    }

    default boolean isEntSap() {
        return false;
    }

    default boolean isExemptionApplied() {
        return false;
    }

    default boolean isExemptionEligible() {
        return false;
    }

    default boolean isExtended() {
        return false;
    }

    default boolean isFactorApplicable() {
        return false;
    }

    default boolean isFirstAdult() {
        return false;
    }

    default boolean isHandicapped() {
        return false;
    }

    default boolean isHighEducationHa() {
        return false;
    }

    default boolean isHighEducationHb() {
        return false;
    }

    default boolean isHospitalized() {
        return false;
    }

    default boolean isHouseholdHead() {
        return false;
    }

    default boolean isInDayCare() {
        return false;
    }

    default boolean isInPaidTraining() {
        return false;
    }

    default boolean isInParentBusiness() {
        return false;
    }

    default boolean isIncomeNotRequired() {
        return false;
    }

    default boolean isInstructed() {
        return false;
    }

    default boolean isNonGainful() {
        return false;
    }

    default boolean isNonStudent() {
        return false;
    }

    default boolean isNotParentBySelf() {
        return false;
    }

    default boolean isPartnerWithOwnHousehold() {
        return false;
    }

    default boolean isRecognised() {
        return false;
    }

    default boolean isResident() {
        return false;
    }

    default boolean isRetired() {
        return false;
    }

    default boolean isSelfSupporting() {
        return false;
    }

    /**
     * The only default in the interface that returns a boxed Boolean, and it returns null, not
     * false. Callers that unbox it without a null test fail for every child that keeps this
     * default.
     */
    default Boolean isSeparated() {
        return null;
    }

    default boolean isSharedCare() {
        return false;
    }

    default boolean isSingle() {
        return false;
    }

    default boolean isSingleParent() {
        return false;
    }

    default boolean isSingleParentHousehold() {
        return false;
    }

    default boolean isSingleWithOwnHousehold() {
        return false;
    }

    default boolean isSomeContribution() {
        return false;
    }

    default boolean isSpecial() {
        return false;
    }

    default boolean isSupportedChild() {
        return false;
    }

    default boolean isSupportedInHousehold() {
        return false;
    }

    default boolean isTransferredFromParent() {
        return false;
    }

    default boolean isUnemployed() {
        return false;
    }

    default boolean isWorking() {
        return false;
    }

    default boolean isZnt() {
        return false;
    }

    /**
     * False by default, so a rule that branches on this flag always takes its plain path for
     * children that do not override it.
     */
    default boolean requiresDetailedCheck() {
        return false;
    }
}
