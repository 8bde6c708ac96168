package unnamed;

/**
 * The bank and postal account details of the declaration.
 */
public interface CompanyModel {

    ComboField getBankName();

    ComboField getBankAddress();

    ComboField getBankPlace();

    ComboField getClearingNr();

    ComboField getBankKontoNr();

    ComboField getIban();

    ComboField getKontoInhaber();

    ComboField getKontoInhaberAddress();

    ComboField getKontoInhaberPlz();

    ComboField getKontoInhaberOrt();

    ComboField getPostkontoNr();

    ComboField getPostkontoIban();

    ComboField getPostkontoInhaber();

    ComboField getReference();

    ComboField getRemarks();

    ComboField getAdditionalInfo();

    BooleanCell getIbanFlag();

    /** Third line of the address block: the main name, the partner's, or both. */
    ComboField getLineThreeField();

    /** Fourth line of the address block, chosen like the third. */
    ComboField getLineFourField();

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();

    /** The IBAN without spaces, as the declaration derives it. */
    ComboField getIbanTrimmed();

    ComboField getSwissIbanWithoutCH();

    /** The postal code of the bank branch; getBankPlace is its place. */
    ComboField getBankBranchZip();

    ComboField getPostIbanTrimmed();

    ComboField getPostIbanWithoutCH();

    /** The postal code and place of the post office of the postal account. */
    ComboField getPostBranchZip();

    ComboField getPostBranchCity();
}
