/*
 * Gives the tax commissioner's four combo cells by looking each one up in the shared form model
 * under a label key; each getter repeats the lookup on every call, and nothing is cached here.
 */
package unnamed;

/**
 * TaxFields over the person data module's cells.
 */
public class TaxFieldsImpl implements TaxFields {

    private final FormModel model;

    public TaxFieldsImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getSteuerkommissaer() {
        return model.getComboByKey(FormModel.lookupLabel("Steuerkommissaer"));
    }

    @Override
    public ComboField getSteuerkommissaerPhone() {
        return model.getComboByKey(FormModel.lookupLabel("SteuerkommissaerTelefon"));
    }

    @Override
    public ComboField getSteuerkommissaerFax() {
        return model.getComboByKey(FormModel.lookupLabel("SteuerkommissaerFax"));
    }

    @Override
    public ComboField getSteuerkommissaerEmail() {
        return model.getComboByKey(FormModel.lookupLabel("SteuerkommissaerEmail"));
    }

    @Override
    public void initialize() {
        // The returned cells are discarded; each getter is called only for what its lookup does in
        // the model.
        getSteuerkommissaer();
        getSteuerkommissaerPhone();
        getSteuerkommissaerFax();
        getSteuerkommissaerEmail();
    }
}
