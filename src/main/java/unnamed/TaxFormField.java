package unnamed;

/**
 * Names Entries.
 *
 */
public enum TaxFormField implements ParameterDescriptor {

    /** Steuerperioden inaktiv. */
    Inactive("inactive", ParameterDirection.INPUT, true),
    
    /**
     * Priorität.
     */
    Priority("priority", ParameterDirection.INPUT, true),

    /**
     * Aufwandbesteuerung.
     */
    ExpenditureTaxation("expenditureTaxation", ParameterDirection.INPUT, true),

    /** Calculate progression rate flag. */
    CalculateProgressionRate("calculateProgressionRate", ParameterDirection.INPUT, true),

    /** Days in steuerpflicht. */
    TaxDays("taxDays", ParameterDirection.INPUT),

    /** Zivilstand code. */
    MaritalState("maritalState", ParameterDirection.INPUT),

    /** Datum des Zivilstandes. */
    MaritalStateSince("maritalStateSince", ParameterDirection.INPUT, true),

    /** Zusammen veranlagt flag. */
    IsCouple("isCouple", ParameterDirection.INPUT),

    /** Gemeinde-Id der Schule. */
    SchoolMunicipalityId("schoolMunicipalityId", ParameterDirection.INPUT, true),

    /** Fester Steuerausscheidungssatz (Hauptdomizil). */
    MainDomicileFixedTaxAllocationRate("mainDomicileFixedTaxAllocationRate",
        ParameterDirection.INPUT, true),

    /** Steuerpflichtige Person. */
    TaxablePerson("taxablePerson", ParameterDirection.INPUT),

    /** Geburtsdatum. */
    TaxablePersonDateOfBirth("taxablePerson.dateOfBirth", ParameterDirection.INPUT),

    /** Geschlecht. */
    TaxablePersonGender("taxablePerson.gender", ParameterDirection.INPUT),

    /** Religion. */
    TaxablePersonReligon("taxablePerson.religion", ParameterDirection.INPUT),

    /** Jahre bei der Feuerwehr. */
    TaxablePersonYearsOfFireservice("taxablePerson.yearsOfFireservice", ParameterDirection.INPUT, true),

    /** Feuerwehrdienstfrei. */
    TaxablePersonFireserviceFree("taxablePerson.fireServiceFree", ParameterDirection.INPUT, true),

    /** Kirchgemeinde nummer. */
    TaxablePersonChurchMunicipalityId("taxablePerson.churchMunicipalityId", ParameterDirection.INPUT, true),

    /** Anzahl Kinder, römisch-katholisch. */
    ChildReligionCountRomCath("childReligionCountRomCath", ParameterDirection.INPUT),

    /** Anzahl Kinder, evangelisch-reformiert. */
    ChildReligionCountEvRef("childReligionCountEvRef", ParameterDirection.INPUT),

    /** Anzahl Kinder, christkatholisch. */
    ChildReligionCountChristCath("childReligionCountChristCath", ParameterDirection.INPUT),

    /** Anzahl Kinder, israelitisch. */
    ChildReligionCountIsraelic("childReligionCountIsraelic", ParameterDirection.INPUT),

    /** Anzahl Kinder, sonstige Religion. */
    ChildReligionCountOther("childReligionCountOther", ParameterDirection.INPUT),

    /** Anzahl Kinder, keine Religion. */
    ChildReligionCountNone("childReligionCountNone", ParameterDirection.INPUT),

    /** Ziel-Kanton fuer transformation. */
    TargetCanton("targetCanton", ParameterDirection.INPUT),

    /** representative canton infos. */
    RepCantComm("repCantComm", ParameterDirection.INPUT),

    /** representative canton uuid. */
    RepCantCommUuid("repCantComm.uuid", ParameterDirection.INPUT),

    /** representative canton canton code. */
    RepCantCommCanton("repCantComm.canton", ParameterDirection.INPUT),

    /** representative canton municipality. */
    RepCantCommMunipality("repCantComm.municipality", ParameterDirection.INPUT),

    /** representative canton asset. */
    RepCantCommAsset("repCantComm.asset", ParameterDirection.INPUT),

    /** representative canton regular asset. */
    RepCantCommAssetRegular("repCantComm.assetRegular", ParameterDirection.INPUT),

    /** representative canton revenue. */
    RepCantCommRevenue("repCantComm.revenue", ParameterDirection.INPUT),

    /** representative canton regular revenue. */
    RepCantCommRevenueRegular("repCantComm.revenueRegular", ParameterDirection.INPUT),

    /** Lotterie revenue. */
    RevenueLottery("revenueLottery", ParameterDirection.INPUT, true),

    /** Nettoertrag des Vermögens. */
    NetRevenueWealth("netRevenueWealth", ParameterDirection.INPUT, true),

    /** Steuerbarer Vermögensertrag. */
    TaxableRevenueWealth("taxableRevenueWealth", ParameterDirection.INPUT, true),

    /** Reineinkommen. */
    NetRevenue("netRevenue", ParameterDirection.INPUT, true),

    /** Bruttoeinkommen. */
    GrossRevenue("grossRevenue", ParameterDirection.INPUT, true),

    /** Alleinstehend. */
    SingleHousehold("singleHousehold", ParameterDirection.INPUT, true),

    /** Liegenschaftssteuerwert. */
    PropertyTaxValue("propertyTaxValue", ParameterDirection.INPUT, true),

    /** Qualifiziertes Einkommen, privat. */
    RevenueQualifiedPrivate("revenueQualifiedPrivate", ParameterDirection.INPUT, true),

    /** Qualifiziertes Einkommen, geschäftlich. */
    RevenueQualifiedBusiness("revenueQualifiedBusiness", ParameterDirection.INPUT, true),

    /** Qualifiziertes Vermögen, privat. */
    AssetQualifiedPrivate("assetQualifiedPrivate", ParameterDirection.INPUT, true),

    /** Qualifiziertes Vermögen, geschäftlich. */
    AssetQualifiedBusiness("assetQualifiedBusiness", ParameterDirection.INPUT, true),

    /** Satzbestimmendes Vermögen. */
    AssetRateDetermining("assetRateDetermining", ParameterDirection.INPUT),

    /** Satzbestimmendes Einkommen. */
    RevenueRateDetermining("revenueRateDetermining", ParameterDirection.INPUT),

    /** Ordentliches Einkommen (Bund). */
    RevenueRegularFederal("revenueRegularFederal", ParameterDirection.INPUT, true),

    /** Qualifiziertes Einkommen, privat (Bund). */
    RevenueQualifiedPrivateFederal("revenueQualifiedPrivateFederal", ParameterDirection.INPUT, true),

    /** Qualifiziertes Einkommen, geschäftlich (Bund). */
    RevenueQualifiedBusinessFederal("revenueQualifiedBusinessFederal", ParameterDirection.INPUT, true),

    /** Anzahl unterstützte Personen für die Elternsteuerermässigung. */
    SupportedPersonParentTaxReductionCount("supportedPersonParentTaxReductionCount", ParameterDirection.INPUT, true),

    /** Anzahl Kinder für die Elternsteuerermässigung. */
    ChildParentTaxReductionCount("childParentTaxReductionCount", ParameterDirection.INPUT, true),

    /** Kinderabzugsfaktor Kanton. */
    ChildDeductionFactorCantonal("childDeductionFactorCantonal", ParameterDirection.INPUT, true),

    /** Satzbestimmendes Einkommen (Bund). */
    RevenueRateDeterminingFederal("revenueRateDeterminingFederal", ParameterDirection.INPUT, true),

    /** Steuertarif. */
    Tariff("tariff", ParameterDirection.OUTPUT, true),

    /** Steuertarif (Bund). */
    TariffFederal("tariffFederal", ParameterDirection.OUTPUT, true),

    /** Einfache Steuer. */
    SimpleTax("simpleTax", ParameterDirection.OUTPUT, true),

    /** Typ. */
    SimpleTaxType("simpleTax.type", ParameterDirection.OUTPUT, true),

    /** Deklarierter Wert. */
    SimpleTaxDeclared("simpleTax.declared", ParameterDirection.OUTPUT, true),

    /** Steuerbares einkommen innerhalb des kantons. */
    SimpleTaxTaxableLocal("simpleTax.taxableLocal", ParameterDirection.OUTPUT, true),

    /** Steuerbares einkommen ausserhalb des kantons. */
    SimpleTaxTaxableExternal("simpleTax.taxableExternal", ParameterDirection.OUTPUT, true),

    /** Satzbestimmendes einkommen. */
    SimpleTaxDetermining("simpleTax.determining", ParameterDirection.OUTPUT, true),

    /** Steuersatz. */
    SimpleTaxRate("simpleTax.rate", ParameterDirection.OUTPUT, true),

    /** Steuer. */
    SimpleTaxTax("simpleTax.tax", ParameterDirection.OUTPUT, true),

    /** Kantonssteuer. */
    CantonalTax("cantonalTax", ParameterDirection.OUTPUT, true),

    /** Typ. */
    CantonalTaxType("cantonalTax.type", ParameterDirection.OUTPUT, true),

    /** Steuersatz. */
    CantonalTaxRate("cantonalTax.rate", ParameterDirection.OUTPUT, true),

    /** Zweiter Steuersatz. */
    CantonalTaxRate2("cantonalTax.rate2", ParameterDirection.OUTPUT, true),

    /** Einkommensteuer. */
    CantonalTaxIncomeTax("cantonalTax.incomeTax", ParameterDirection.OUTPUT, true),

    /** Vermögensteuer. */
    CantonalTaxAssetTax("cantonalTax.assetTax", ParameterDirection.OUTPUT, true),

    /** Steuer. */
    CantonalTaxTax("cantonalTax.tax", ParameterDirection.OUTPUT, true),

    /** Bundessteuer. */
    FederalTax("federalTax", ParameterDirection.OUTPUT, true),

    /** Typ. */
    FederalTaxType("federalTax.type", ParameterDirection.OUTPUT, true),

    /** Deklarierter Wert. */
    FederalTaxDeclared("federalTax.declared", ParameterDirection.OUTPUT, true),

    /** Steuerbares einkommen innerhalb des kantons. */
    FederalTaxTaxableLocal("federalTax.taxableLocal", ParameterDirection.OUTPUT, true),

    /** Steuerbares einkommen ausserhalb des kantons. */
    FederalTaxTaxableExternal("federalTax.taxableExternal", ParameterDirection.OUTPUT, true),

    /** Satzbestimmendes einkommen. */
    FederalTaxDetermining("federalTax.determining", ParameterDirection.OUTPUT, true),

    /** Steuersatz. */
    FederalTaxRate("federalTax.rate", ParameterDirection.OUTPUT, true),

    /** Steuer. */
    FederalTaxTax("federalTax.tax", ParameterDirection.OUTPUT, true),

    /** Gemeinde detail. */
    MunicipalTax("municipalTax", ParameterDirection.OUTPUT, true),

    /** Id der municipal. */
    MunicipalTaxUuid("municipalTax.uuid", ParameterDirection.OUTPUT, true),

    /** Name der municipal. */
    MunicipalTaxName("municipalTax.name", ParameterDirection.OUTPUT, true),

    /** Plz der municipal. */
    MunicipalTaxZip("municipalTax.zip", ParameterDirection.OUTPUT, true),

    /** Steuertage. */
    MunicipalTaxTaxDays("municipalTax.taxDays", ParameterDirection.OUTPUT, true),

    /** Verrechenbare quote der Einkommensteuer. */
    MunicipalTaxIncomeTaxQuota("municipalTax.incomeTaxQuota", ParameterDirection.OUTPUT, true),

    /** Verrechenbare quote der Vermögensteuer. */
    MunicipalTaxAssetTaxQuota("municipalTax.assetTaxQuota", ParameterDirection.OUTPUT, true),

    /** Steuer detail. */
    MunicipalTaxDetail("municipalTax.detail", ParameterDirection.OUTPUT, true),

    /** Typ steuer detail. */
    MunicipalTaxDetailType("municipalTax.detail.type", ParameterDirection.OUTPUT, true),

    /** Einkommensteuersatz. */
    MunicipalTaxDetailIncomeRate("municipalTax.detail.incomeRate", ParameterDirection.OUTPUT, true),

    /** Vermögensteuersatz. */
    MunicipalTaxDetailAssetRate("municipalTax.detail.assetRate", ParameterDirection.OUTPUT, true),

    /** Einkommensteuerbetrag. */
    MunicipalTaxDetailIncomeTax("municipalTax.detail.incomeTax", ParameterDirection.OUTPUT, true),

    /** Vermögensteuerbetrag. */
    MunicipalTaxDetailAssetTax("municipalTax.detail.assetTax", ParameterDirection.OUTPUT, true),

    /** Steuerbetrag. */
    MunicipalTaxDetailTax("municipalTax.detail.tax", ParameterDirection.OUTPUT, true),

    /** Total Steuer. */
    TotalTax("totalTax", ParameterDirection.OUTPUT, true),

    /** Einkommensteuer. */
    IncomeTax("incomeTax", ParameterDirection.OUTPUT, true),

    /** Vermögensteuer. */
    AssetTax("assetTax", ParameterDirection.OUTPUT, true),

    /** Progressionssatz Einkommen. */
    ProgressionRateIncome("progessionRateIncome", ParameterDirection.OUTPUT, true),

    /** Progressionssatz Vermögen. */
    ProgressionRateAsset("progessionRateAsset", ParameterDirection.OUTPUT, true),

    /** Steuerfreiheitstag. */
    TaxFreedomDay("taxFreedomDay", ParameterDirection.OUTPUT, true),

    /** Total Bundessteuer. */
    TotalTaxFederal("totalTaxFederal", ParameterDirection.OUTPUT, true),

    /** Additional info description. */
    AdditionalInfoDesc("additionalInfoDescription", ParameterDirection.OUTPUT, true),

    /** Additional info income. */
    AdditionalInfoIncome("additionalInfoIncome", ParameterDirection.OUTPUT, true),

    /** Additional info asset. */
    AdditionalInfoAsset("additionalInfoAsset", ParameterDirection.OUTPUT, true)

    ;

    /** the parameter name. */
    private final String m_value;

    /** the parameter direction. */
    private final ParameterDirection m_nature;

    /** is optional flag. */
    private final boolean m_optional;

    /** is list flag. */
    private final boolean m_list;

    /**
     * Creates a new TaxFormField object.
     *
     * @param desc Name of the Parameter.
     * @param aNature The nature.
     * @param optional True if optional.
     * @param isList True if is list.
     */
    private TaxFormField(String desc, ParameterDirection aNature, boolean optional,
        boolean isList) {
        // The name is the exact key that fromValue matches. Dotted names such as "simpleTax.rate"
        // share the prefix of a parent entry's name, but fromValue compares them as whole strings
        // and never splits at the dot.
        m_value = desc;
        m_nature = aNature;
        m_optional = optional;
        // Every constant is built through one of the shorter constructors, which always pass false
        // here, so no constant shown is repeatable.
        m_list = isList;
    }

    /**
     * Creates a new TaxFormField object.
     *
     * @param value the value
     * @param nature the nature
     * @param optional the optional
     */
    private TaxFormField(String value, ParameterDirection nature, boolean optional) {
        // The caller sets optionality explicitly, but the entry is never a list.
        this(value, nature, optional, false);
    }

    /**
     * Creates a new TaxFormField object; output parameters are optional.
     *
     * @param value the value
     * @param nature the nature
     */
    private TaxFormField(String value, ParameterDirection nature) {
        // INPUT entries built here are required and OUTPUT entries are optional. For example,
        // TaxDays and MaritalState are required. Every OUTPUT entry also passes true explicitly,
        // so this default only decides the INPUT entries without a third argument.
        this(value, nature, nature == ParameterDirection.OUTPUT, false);
    }

    /**
     * Parses the parameter description.
     *
     * @param value the value
     *
     * @return the form entry
     */
    public static TaxFormField fromValue(String value) {
        // values() returns a fresh array on each call, and the scan is linear over about a hundred
        // constants. A null argument never matches and ends in the exception below instead of a
        // NullPointerException.
        for (TaxFormField arg : values()) {
            // The match is exact and case-sensitive, so "progessionRateIncome" and
            // "progessionRateAsset" resolve only under that spelling. If two constants shared a
            // name, the first one declared would win.
            if (arg.m_value.equals(value)) {
                return arg;
            }
        }

        // Unknown names throw instead of returning null, so callers that accept free text must
        // catch this or check the name first.
        throw new IllegalArgumentException("Unknown argument name: " + value);
    }

    @Override
    public ParameterDirection getDirection() {
        return m_nature;
    }

    @Override
    public boolean isRequired() {
        // This is true for INPUT entries built with the two-argument constructor and false for
        // every OUTPUT entry.
        return !m_optional;
    }

    @Override
    public boolean isRepeatable() {
        // This is false for every constant shown, because m_list is only ever set to false.
        return m_list;
    }
    
}
