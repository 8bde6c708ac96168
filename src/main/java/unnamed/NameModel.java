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
}
