/*
 * Presents the inputs of one child as a ChildInfo, with each getter reading one ChildSupportInput
 * key through the inherited helpers. Which child is read depends on the index handed to the
 * constructor and passed on to the superclass. The index is also kept here, so birth order and
 * child number come from list position without any read. Getters with a primitive boolean result
 * turn null into false, while those declared as Boolean return the read result unchanged, null
 * included, so callers can still tell a missing answer from a negative one.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.logging.Logger;

public class ChildValues extends AbstractValueAccessor implements ChildInfo {
  private static final Logger logger = Logger.getLogger(ChildValues.class.getName());
  /**
   * Static and shared by every child instance; it is built once from all ChildSupportInput
   * constants, and findId returns null for names it does not hold.
   */
  private static final Map<String,IUtcId> idMap = indexById(ChildSupportInput.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  /**
   * The same index goes to the superclass and to the local field, so the derived numbering matches
   * the position used for reading.
   */
  public ChildValues(final GlobalsStore globals, final DataContext dataContext, final int index) {
    super(globals, dataContext, index);
    this.index = index;
  }

  /** The position of this child in the declaration's list, 0 for the first. */
  private final int index;

  /**
   * The place of this child in the declaration's list, 1 for the first.
   */
  @Override
  public Integer getBirthOrder() {
    // For example, index 2 gives 3; no birth date is compared, so order follows list position
    // only.
    return index + 1;
  }

  @Override
  public Integer getChildNumber() {
    // Computes the same value as getBirthOrder, so the first child, at index 0, is number 1 under
    // both.
    return index + 1;
  }

  @Override
  public Date getBirthDate() {
    return readDate(ChildSupportInput.BirthDate);
  }

  /**
   * Get the parents income.
   *
   * @return the parents income
   */
  @Override
  public BigDecimal getParentsIncome() {
    // The amount is returned as readDecimal yields it; this getter adds no zero default and no
    // rounding.
    return readDecimal(ChildSupportInput.ParentsIncome);
  }

  /**
   * Get the own income of the child.
   *
   * @return the own income
   */
  @Override
  public BigDecimal getOwnIncome() {
    return readDecimal(ChildSupportInput.OwnIncome);
  }

  /**
   * Get the own income while enrolled in education.
   *
   * @return the income while in education
   */
  @Override
  public BigDecimal getOwnIncomeInEducation() {
    return readDecimal(ChildSupportInput.OwnIncomeInEduction);
  }

  /**
   * Get the own assets of the child.
   *
   * @return the own assets
   */
  @Override
  public BigDecimal getOwnAssets() {
    return readDecimal(ChildSupportInput.OwnAssets);
  }

  @Override
  public BigDecimal getScholarship() {
    return readDecimal(ChildSupportInput.Scholarship);
  }

  @Override
  public boolean hasParentsWithSeparateTaxDeclaration() {
    // True only when the read yields Boolean.TRUE; null and false both give false.
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasParentsWithSeparateTaxDeclaration));
  }

  @Override
  public boolean hasAdultAlimonyFromTaxablePerson() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasAdultAlimonyFromTaxablePerson));
  }

  @Override
  public Boolean hasAdultAlimonyFromOtherPerson() {
    // Unlike the taxable-person variant above, this returns the Boolean as read, so null reaches
    // the caller.
    return readBoolean(ChildSupportInput.HasAdultAlimonyFromOtherPerson);
  }

  @Override
  public boolean hasMinorAlimonyFromTaxablePerson() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasMinorAlimonyFromTaxablePerson));
  }

  @Override
  public boolean hasMinorAlimonyFromOtherPerson() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasMinorAlimonyFromOtherPerson));
  }

  @Override
  public Boolean hasAdultSupportFromBothParents() {
    // Kept as a Boolean, like the two getters below, so an unanswered question stays null instead
    // of becoming false.
    return readBoolean(ChildSupportInput.HasAdultSupportFromBothParents);
  }

  @Override
  public Boolean isAdultLivingWithOtherPerson() {
    return readBoolean(ChildSupportInput.IsAdultLivingWithOtherPerson);
  }

  @Override
  public Boolean hasHigherSupportFromTaxablePerson() {
    return readBoolean(ChildSupportInput.HasHigherSupportFromTaxablePerson);
  }

  @Override
  public BigDecimal getAdultTotalAlimonyPaidAmount() {
    return readDecimal(ChildSupportInput.AdultTotalAlimonyPaidAmount);
  }

  @Override
  public BigDecimal getAdultTotalAlimonyReceivedAmount() {
    return readDecimal(ChildSupportInput.AdultTotalAlimonyReceivedAmount);
  }

  @Override
  public BigDecimal getAdultAlimonyPaidAmount() {
    // No key of its own: it returns exactly what getAdultTotalAlimonyPaidAmount reads, so the two
    // getters always agree.
    return getAdultTotalAlimonyPaidAmount();
  }

  @Override
  public boolean isLivingInTaxablePersonHousehold() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsLivingInTaxablePersonHousehold));
  }

  @Override
  public boolean isInEducation() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsInEducation));
  }

  @Override
  public Date getEstimatedEducationBegin() {
    // The education start and end dates are read independently; nothing here checks that the start
    // comes before the end.
    return readDate(ChildSupportInput.EstimatedEducationBegin);
  }

  @Override
  public Date getEstimatedEducationEnd() {
    return readDate(ChildSupportInput.EstimatedEducationEnd);
  }

  @Override
  public boolean isIncapacitated() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsIncapacitated));
  }

  @Override
  public boolean hasParentsLivingInConcubinate() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasParentsLivingInConcubinate));
  }

  @Override
  public boolean isInJointCustody() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsInJointCustody));
  }

  @Override
  public boolean isInTaxablePersonCustody() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsInTaxablePersonCustody));
  }

  @Override
  public boolean isResidenceExternal() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsResidenceExternal));
  }

  @Override
  public boolean isResidenceCateringExternal() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsResidenceCateringExternal));
  }

  @Override
  public boolean hasPaidEducationCosts() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.HasPaidEducationCosts));
  }

  @Override
  public boolean isLivingInSharedHousehold() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsLivingInSharedHousehold));
  }

  @Override
  public BigDecimal getExternalCareCosts() {
    // The cost is passed on as read; received contributions and amounts paid by the other parent
    // come from separate keys and are not subtracted here.
    return readDecimal(ChildSupportInput.ExternalCareCosts);
  }

  @Override
  public boolean allowExternalCare() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.AllowExternalCare));
  }

  @Override
  public boolean hasExternalCareParentalIllness() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.ExternalCareParentalIllness));
  }

  @Override
  public BigDecimal getExternalCareReceivedContributions() {
    return readDecimal(ChildSupportInput.ExternalCareReceivedContributions);
  }

  @Override
  public BigDecimal getExternalCarePaidByOtherParent() {
    return readDecimal(ChildSupportInput.ExternalCarePaidByOtherParent);
  }

  @Override
  public boolean isInOtherPersonCustody() {
    return Boolean.TRUE.equals(readBoolean(ChildSupportInput.IsInOtherPersonCustody));
  }

  @Override
  public BigDecimal getEducationCosts() {
    return readDecimal(ChildSupportInput.EducationCosts);
  }

  @Override
  public TaxLocationType getEducationZone() {
    // The string read, possibly null, is handed to TaxLocationType.fromValue, so missing or
    // unknown text is handled there.
    return TaxLocationType.fromValue(readString(ChildSupportInput.EducationZone));
  }

  @Override
  public boolean isEducationAcademic() {
    // Uses readValue rather than readBoolean; Boolean.TRUE.equals still gives true only for a
    // Boolean TRUE object, so the text "true" would give false.
    return Boolean.TRUE.equals(readValue(ChildSupportInput.IsEducationAcademic));
  }

  @Override
  public BigDecimal getDeductionIndex() {
    // The index and the count below are returned as BigDecimal exactly as read, with no conversion
    // to an integer.
    return readDecimal(ChildSupportInput.DeductionIndex);
  }

  @Override
  public BigDecimal getDeductionCount() {
    return readDecimal(ChildSupportInput.DeductionCount);
  }

  @Override
  public boolean taxablePersonHasNoIncome() {
    // Same pattern as isEducationAcademic: only a stored Boolean TRUE gives true, and the
    // other-person flag below works the same way.
    return Boolean.TRUE.equals(readValue(ChildSupportInput.TaxablePersonHasNoIncome));
  }

  @Override
  public boolean otherPersonHasNoIncome() {
    return Boolean.TRUE.equals(readValue(ChildSupportInput.OtherPersonHasNoIncome));
  }
}
