/*
 * Label keys of the representative's fields. Each is resolved once through FormModel.lookupLabel
 * when the class is initialized and held in a protected static constant. As in PersonKeys, the
 * protected constructor limits access to subclasses and the package, and no instance state is
 * kept.
 */
package unnamed;

public class RepresentativeKeys {

    protected RepresentativeKeys() {}

    // REPRESENTATIVE SECTION

    protected static final String representativeSalutationKey = FormModel.lookupLabel("Vertreter_Anrede");
    protected static final String representativeCompanyKey = FormModel.lookupLabel("Vertreter_Firma");
    protected static final String representativeSuffixKey = FormModel.lookupLabel("Vertreter_Zusatz");

    /**
     * Name, first name and combined name are each looked up by a separate key.
     */
    protected static final String representativeNameKey = FormModel.lookupLabel("Vertreter_Name");
    protected static final String representativeFirstNameKey = FormModel.lookupLabel("Vertreter_Vorname");
    protected static final String representativeFullNameKey = FormModel.lookupLabel("Vertreter_NameVorname");

    protected static final String representativeAddressKey = FormModel.lookupLabel("Vertreter_Adresse");
    protected static final String representativeHouseNumberKey = FormModel.lookupLabel("Vertreter_Haus_Nr");
    protected static final String representativePoBoxKey = FormModel.lookupLabel("Vertreter_Postfach");
    protected static final String representativeZipKey = FormModel.lookupLabel("Vertreter_PLZ");
    protected static final String representativeCityKey = FormModel.lookupLabel("Vertreter_Ort");

    protected static final String representativePhoneKey = FormModel.lookupLabel("Vertreter_Tel");
    protected static final String representativeEmailKey = FormModel.lookupLabel("Vertreter_EMail");
    protected static final String representativeFaxKey = FormModel.lookupLabel("Vertreter_Fax");

    protected static final String representativePidKey = FormModel.lookupLabel("Vertreter_Pid");
    protected static final String representativeVatRateKey = FormModel.lookupLabel("Vertreter_MwstNt");
    /**
     * Representation has two keys, the base label and its _Neu variant, and each is resolved
     * independently.
     */
    protected static final String representationKey = FormModel.lookupLabel("Vertretung");
    protected static final String representationNewKey = FormModel.lookupLabel("Vertretung_Neu");
    /**
     * A throw from lookupLabel for any of these names fails initialization of the whole class with
     * an ExceptionInInitializerError.
     */
    protected static final String representativeControlNumberKey = FormModel.lookupLabel("VertreterKontrollNummer");
    protected static final String representativeVbCategoryKey = FormModel.lookupLabel("VertreterKatVB");
}
