package unnamed;

/**
 * The parameters of the tax-calculation data processor (TaxCalcDataHandler) that TaxPayerData and
 * the two persons read: the case's amounts and dates, the persons (P1, P2, each a structure) and
 * the cantons (CANTONAL, an array, with its repartition rows CANTONAL_REPCC). The argument name in
 * the definitions is the constant's name in camel case (P1_RELIGION = "p1Religion"). All are
 * inputs and may be left unbound; an unbound one reads as null.
 */
public enum FieldKeys implements ParameterDescriptor {
    ASSETQUALIFIED_BUSINESS("assetqualifiedBusiness"),
    ASSETQUALIFIED_PRIVATE("assetqualifiedPrivate"),
    CANTONAL("cantonal"),
    CANTONAL_ASSETRATEDETERMINING("cantonalAssetratedetermining"),
    CANTONAL_INCOMERATEDETERMINING("cantonalIncomeratedetermining"),
    CANTONAL_REPCC("cantonalRepcc"),
    CANTONAL_REPCC_AS_REGULAR("cantonalRepccAsRegular"),
    CANTONAL_REPCC_CANTON("cantonalRepccCanton"),
    CANTONAL_REPCC_COMMUNE("cantonalRepccCommune"),
    CANTONAL_REPCC_REV_DEDUCTION_PART_TAXATION("cantonalRepccRevDeductionPartTaxation"),
    CANTONAL_REPCC_REV_REGULAR("cantonalRepccRevRegular"),
    CANTONAL_REPCC_UUID("cantonalRepccUuid"),
    CANTONAL_TARGETCANTON("cantonalTargetcanton"),
    CHILDCOUNT_WITHPARENTSTAXREDUCTION("childcountWithparentstaxreduction"),
    HASPARTNER("haspartner"),
    INCOMEQUALIFIED_BUSINESS("incomequalifiedBusiness"),
    INCOMEQUALIFIED_BUSINESS_FEDERAL("incomequalifiedBusinessFederal"),
    INCOMEQUALIFIED_PRIVATE("incomequalifiedPrivate"),
    INCOMEQUALIFIED_PRIVATE_FEDERAL("incomequalifiedPrivateFederal"),
    INCOMERATEDETERMINING_CH("incomeratedeterminingCh"),
    INCOMERATEDETERMINING_MAINCANTON("incomeratedeterminingMaincanton"),
    INCOMEREGULAR_CH("incomeregularCh"),
    IncomeGross("incomeGross"),
    MARITALSTATE("maritalstate"),
    MaritalStateSince("maritalStateSince"),
    NETINCOMEWEALTH("netincomewealth"),
    P1("p1"),
    P1_DATEOFBIRTH("p1Dateofbirth"),
    P1_FIRESERVICEFREE("p1Fireservicefree"),
    P1_GENDER("p1Gender"),
    P1_RELIGION("p1Religion"),
    P1_YEARSOFFIRESERVICE("p1Yearsoffireservice"),
    P2("p2"),
    P2_DATEOFBIRTH("p2Dateofbirth"),
    P2_FIRESERVICEFREE("p2Fireservicefree"),
    P2_GENDER("p2Gender"),
    P2_RELIGION("p2Religion"),
    P2_YEARSOFFIRESERVICE("p2Yearsoffireservice"),
    TAXABLEINCOMEWEALTH("taxableincomewealth"),
    TAXPERIODEND("taxperiodend"),
    TAXPERIODSTART("taxperiodstart"),
    childReligionCountChristCath("childReligionCountChristCath"),
    childReligionCountEvRef("childReligionCountEvRef"),
    childReligionCountIsraelic("childReligionCountIsraelic"),
    childReligionCountOther("childReligionCountOther"),
    childReligionCountRomCath("childReligionCountRomCath"),
    incomeLottery("incomeLottery"),
    qualifiedNeutral("qualifiedNeutral"),
    supportedPersonWithParentsTaxReductionCount("supportedPersonWithParentsTaxReductionCount"),
    withholdingTax("withholdingTax"),
    withholdingTaxPrevYear("withholdingTaxPrevYear");

    private final String argumentName;

    private FieldKeys(String argumentName) {
        this.argumentName = argumentName;
    }

    public String getArgumentName() {
        return argumentName;
    }

    /**
     * The parameter of an argument name; an unknown name throws.
     */
    public static FieldKeys fromName(String name) {
        for (FieldKeys key : values()) {
            if (key.argumentName.equals(name))
                return key;
        }
        throw new IllegalArgumentException("Unknown argument name: " + name);
    }

    @Override
    public ParameterDirection getDirection() {
        return ParameterDirection.INPUT;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }
}
