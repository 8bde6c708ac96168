package unnamed;

/**
 * The master data fields of one person of a declaration (taxpayer or spouse), all cells of the
 * person data module.
 */
public interface NameModel {

    ComboField getAhvNr();

    ComboField getNewAhvNr();

    ComboField getOldAhvNr();

    ComboField getAnrede();

    ComboField getFirstName();

    ComboField getLastName();

    ComboField getFullName();

    ComboField getDisplayName();

    ComboField getGender();

    ComboField getKonfession();

    ComboField getEmail();

    ComboField getProfession();

    ComboField getEmployer();

    ComboField getEmployer2();

    ComboField getWorkingPlace();

    ComboField getPhoneHome();

    ComboField getPhoneWork();

    DateCell getBirthDate();

    DateCell getWorkingSince();

    BooleanCell getPensionskasseYes();

    BooleanCell getPensionskasseNo();

    BooleanCell getSelfEmployed();

    BooleanCell getQuellensteuer();

    DateCell getTaxPeriodStart();

    DateCell getTaxPeriodEnd();

    ComboField getCivilStatus();

    DateCell getCivilStatusSince();

    ComboField getPhoneMobile();

    BooleanCell getWithholdingYes();

    BooleanCell getWithholdingNo();

    /** Checked when the person is a senior citizen (draws the old-age pension). */
    BooleanCell getSecondaryFlag();

    /** The person as the tax calculation bindings read it. */
    PersonData getBindingContext();

    boolean isBirthDateRequired();

    void initialize();

    /** The field that names the person at the head of the person's pages: the full name. */
    default ComboField getPrimaryField() {
        return getFullName();
    }

    /** The field that tells the person apart on each of the person's pages: the AHV number. */
    default ComboField getSecondaryField() {
        return getAhvNr();
    }

    /** The "no" option of the self-employed pair; getSelfEmployed is its "yes". */
    BooleanCell getSelfEmployedNo();

    /** The choices shown for the "yes" and "no" options of the second-pillar pair. */
    ChoiceField getSecondPillarPayedYesValue();

    ChoiceField getSecondPillarPayedNoValue();

    /** Maps the person's marital status, gender and religion to the index its fields hold. */
    default IndexMapper getIndexMapper() {
        return new IndexMapper();
    }

    /** The person's kind of activity (employed, self-employed, pensioner, student or other). */
    ComboField getActivityType();

    /** The field at the head of the person's part of the declaration sheet: the AHV number. */
    default ComboField getHeaderField() {
        return getSecondaryField();
    }

    /** The person's address as one line (street and number) on the declaration sheet. */
    ComboField getAddressField();

    /** The name the person signs the declaration with. */
    default ComboField getSignatureField() {
        return getDisplayName();
    }
}
