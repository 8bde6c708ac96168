/*
 * Each getter asks the form model for the combo cell filed under the key that
 * FormModel.lookupLabel gives for a fixed label name; initialize calls all three getters and keeps
 * none of their results.
 */
package unnamed;

/**
 * RueckfragenModel over the person data module's cells.
 */
public class RueckfragenModelImpl implements RueckfragenModel {

    private final FormModel model;

    public RueckfragenModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getContact1() {
        return model.getComboByKey(FormModel.lookupLabel("Rueckfragen1"));
    }

    @Override
    public ComboField getContact2() {
        return model.getComboByKey(FormModel.lookupLabel("Rueckfragen2"));
    }

    @Override
    public ComboField getContactPhone() {
        return model.getComboByKey(FormModel.lookupLabel("RueckfragenTelefon"));
    }

    @Override
    public void initialize() {
        getContact1();
        getContact2();
        getContactPhone();
    }
}
