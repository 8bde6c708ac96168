package unnamed;

/**
 * The labels of the person data's identification numbers and the word that joins the two
 * partners' names ("und"), for the person data module.
 */
public class TaxPeriodFields {

    private final FormModel model;

    public TaxPeriodFields(FormModel model) {
        this.model = model;
    }

    /** The cell with the word placed between the taxpayer's and the spouse's name. */
    public ComboField getJoinField() {
        return model.getComboByKey(FormModel.lookupLabel("NamenVerbindung"));
    }

    public String getPidLabel() {
        return model.resolveText("Nr_PID");
    }

    public String getRegisterNrLabel() {
        return model.resolveText("Nr_REG");
    }

    public String getAhvLabel() {
        return model.resolveText("AhvNr");
    }
}
