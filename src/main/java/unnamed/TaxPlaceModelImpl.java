package unnamed;

/**
 * TaxPlaceModel over the person data module's cells; the communes and postcodes are choices from
 * their lists (SteuergemeindeOrt and SteuergemeindePLZ are list fields of PersonDataFields).
 */
public class TaxPlaceModelImpl implements TaxPlaceModel {

    private final FormModel model;

    public TaxPlaceModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getGemeinde() {
        return model.getListByKey(FormModel.lookupLabel("Steuergemeinde"));
    }

    @Override
    public ComboField getPlz() {
        return model.getListByKey(FormModel.lookupLabel("SteuerortPlz"));
    }

    @Override
    public ComboField getSecondaryGemeinde() {
        return model.getListByKey(FormModel.lookupLabel("Nebensteuergemeinde"));
    }

    @Override
    public ComboField getSecondaryPlz() {
        return model.getListByKey(FormModel.lookupLabel("NebensteuerortPlz"));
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
