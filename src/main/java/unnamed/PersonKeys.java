/*
 * Label keys of the person fields. Each is resolved once through FormModel.lookupLabel when the
 * class is initialized and kept in a protected static constant. The protected constructor limits
 * instances to subclasses and the same package, where these keys are read.
 */
package unnamed;

public class PersonKeys {

    protected PersonKeys() {}

    // All of the following are form model labels
    protected static final String salutationKey = FormModel.lookupLabel("Anrede");
    /**
     * Initializers run in declaration order when the class is first used; a throw from lookupLabel
     * fails class initialization with an ExceptionInInitializerError.
     */
    protected static final String lastNameKey = FormModel.lookupLabel("Name");
    protected static final String firstNameKey = FormModel.lookupLabel("Vorname");

    protected static final String ahvNumberKey = FormModel.lookupLabel("AHVNummer");
    protected static final String newAhvNumberKey = FormModel.lookupLabel("NeueAHVNummer");
    protected static final String birthDateKey = FormModel.lookupLabel("Geburtsdatum");
    protected static final String confessionKey = FormModel.lookupLabel("Konfession");

    protected static final String occupationKey = FormModel.lookupLabel("Beruf");
    protected static final String employerKey = FormModel.lookupLabel("Arbeitgeber");
    protected static final String employer2Key = FormModel.lookupLabel("Arbeitgeber2");
    protected static final String workplaceKey = FormModel.lookupLabel("Arbeitsort");
    protected static final String employedSinceKey = FormModel.lookupLabel("ArbeitSeit");

    protected static final String businessPhoneKey = FormModel.lookupLabel("TelefonG");
    protected static final String privatePhoneKey = FormModel.lookupLabel("TelefonP");
    protected static final String genderKey = FormModel.lookupLabel("Geschlecht");
    protected static final String emailKey = FormModel.lookupLabel("EMail");

    /**
     * Each of these two flags has a separate yes key and no key, so each answer is looked up on
     * its own.
     */
    protected static final String pensionFundYesKey = FormModel.lookupLabel("Pensionskasse_Ja");
    protected static final String pensionFundNoKey = FormModel.lookupLabel("Pensionskasse_Nein");
    protected static final String selfEmployedYesKey = FormModel.lookupLabel("Selbstaendig_Ja");
    protected static final String selfEmployedNoKey = FormModel.lookupLabel("Selbstaendig_Nein");
}
