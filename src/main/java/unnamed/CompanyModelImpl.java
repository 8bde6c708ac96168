/*
 * Implements CompanyModel by fetching each bank, postal-account and address cell from the form
 * model. Every getter maps a fixed label through FormModel.lookupLabel and asks the model for the
 * cell stored under the resulting key. No cell is kept in this class, so each call goes back to
 * the model. initialize calls seventeen of the getters and discards what they return.
 */
package unnamed;

/**
 * CompanyModel over the person data module's cells.
 */
public class CompanyModelImpl implements CompanyModel {

    /**
     * The form model is the only state, and every getter reads through it.
     */
    private final FormModel model;

    public CompanyModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getBankName() {
        // The label is translated by lookupLabel first, so the key the model receives can differ
        // from the literal. The getter returns whatever getComboByKey gives back.
        return model.getComboByKey(FormModel.lookupLabel("BankName"));
    }

    @Override
    public ComboField getBankAddress() {
        return model.getComboByKey(FormModel.lookupLabel("BankAdresse"));
    }

    @Override
    public ComboField getBankPlace() {
        return model.getComboByKey(FormModel.lookupLabel("BankOrt"));
    }

    @Override
    public ComboField getClearingNr() {
        return model.getComboByKey(FormModel.lookupLabel("BankClearingNr"));
    }

    @Override
    public ComboField getBankKontoNr() {
        return model.getComboByKey(FormModel.lookupLabel("BankKontoNr"));
    }

    @Override
    public ComboField getIban() {
        return model.getComboByKey(FormModel.lookupLabel("IBAN"));
    }

    @Override
    public ComboField getKontoInhaber() {
        return model.getComboByKey(FormModel.lookupLabel("Kontoinhaber"));
    }

    @Override
    public ComboField getKontoInhaberAddress() {
        return model.getComboByKey(FormModel.lookupLabel("KontoinhaberAdresse"));
    }

    @Override
    public ComboField getKontoInhaberPlz() {
        return model.getComboByKey(FormModel.lookupLabel("KontoinhaberPlz"));
    }

    @Override
    public ComboField getKontoInhaberOrt() {
        return model.getComboByKey(FormModel.lookupLabel("KontoinhaberOrt"));
    }

    @Override
    public ComboField getPostkontoNr() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoNr"));
    }

    @Override
    public ComboField getPostkontoIban() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoIBAN"));
    }

    @Override
    public ComboField getPostkontoInhaber() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoInhaber"));
    }

    @Override
    public ComboField getReference() {
        return model.getComboByKey(FormModel.lookupLabel("BankReferenz"));
    }

    @Override
    public ComboField getRemarks() {
        return model.getComboByKey(FormModel.lookupLabel("BankBemerkung"));
    }

    @Override
    public ComboField getAdditionalInfo() {
        return model.getComboByKey(FormModel.lookupLabel("BankZusatz"));
    }

    @Override
    public BooleanCell getIbanFlag() {
        // The IBAN flag is the one checkbox cell, so it is read through getCheckboxByKey and not
        // getComboByKey.
        return model.getCheckboxByKey(FormModel.lookupLabel("IbanFlag"));
    }

    @Override
    public ComboField getLineThreeField() {
        // Address lines three and four come from the same kind of model lookup. No choice between
        // names is made in this class.
        return model.getComboByKey(FormModel.lookupLabel("AdresseZeile3"));
    }

    @Override
    public ComboField getLineFourField() {
        return model.getComboByKey(FormModel.lookupLabel("AdresseZeile4"));
    }

    @Override
    public void initialize() {
        // The calls stop at getIbanFlag. Address lines three and four, the trimmed and shortened
        // IBAN cells, and the postal codes and places of the branches are not requested here.
        getBankName();
        getBankAddress();
        getBankPlace();
        getClearingNr();
        getBankKontoNr();
        getIban();
        getKontoInhaber();
        getKontoInhaberAddress();
        getKontoInhaberPlz();
        getKontoInhaberOrt();
        getPostkontoNr();
        getPostkontoIban();
        getPostkontoInhaber();
        getReference();
        getRemarks();
        getAdditionalInfo();
        getIbanFlag();
    }

    @Override
    public ComboField getIbanTrimmed() {
        // The derived IBAN cells are fetched like any other cell. No trimming or prefix removal
        // happens in this class.
        return model.getComboByKey(FormModel.lookupLabel("IbanTrimmed"));
    }

    @Override
    public ComboField getSwissIbanWithoutCH() {
        return model.getComboByKey(FormModel.lookupLabel("SwissIbanWithoutCH"));
    }

    @Override
    public ComboField getBankBranchZip() {
        // The bank branch postal code uses the label "BankPlz", which pairs with the "BankOrt"
        // label read by getBankPlace.
        return model.getComboByKey(FormModel.lookupLabel("BankPlz"));
    }

    @Override
    public ComboField getPostIbanTrimmed() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoIbanTrimmed"));
    }

    @Override
    public ComboField getPostIbanWithoutCH() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoIbanWithoutCH"));
    }

    @Override
    public ComboField getPostBranchZip() {
        // The post office postal code and place read the labels "PostkontoPlz" and "PostkontoOrt".
        return model.getComboByKey(FormModel.lookupLabel("PostkontoPlz"));
    }

    @Override
    public ComboField getPostBranchCity() {
        return model.getComboByKey(FormModel.lookupLabel("PostkontoOrt"));
    }
}
