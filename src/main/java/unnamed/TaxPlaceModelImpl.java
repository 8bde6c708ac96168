package unnamed;

/**
 * TaxPlaceModel over the person data module's cells.
 */
public class TaxPlaceModelImpl implements TaxPlaceModel {

    private final FormModel model;

    public TaxPlaceModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getGemeinde() {
        return model.getComboByKey(FormModel.lookupLabel("Steuergemeinde"));
    }

    @Override
    public ComboField getPlz() {
        return model.getComboByKey(FormModel.lookupLabel("SteuerortPlz"));
    }

    @Override
    public ComboField getSecondaryGemeinde() {
        return model.getComboByKey(FormModel.lookupLabel("Nebensteuergemeinde"));
    }

    @Override
    public ComboField getSecondaryPlz() {
        return model.getComboByKey(FormModel.lookupLabel("NebensteuerortPlz"));
    }

    @Override
    public void initialize() {
        getGemeinde();
        getPlz();
        getSecondaryGemeinde();
        getSecondaryPlz();
    }

    @Override
    public ComboField getBfsNumber() {
        return model.getComboByKey(FormModel.lookupLabel("SteuergemeindeBfsNr"));
    }
}
