/*
 * Gives the representative's fields as cells of a shared FormModel, each found through a fixed
 * label name resolved by FormModel.lookupLabel. The address methods build on those same getters.
 * getLayout assembles five address lines from the current cell texts, and getFormattedAddress
 * joins the non-empty lines of the "RepAddr5" layout. Nothing is cached, so every call reads the
 * model again. initialize touches every cell getter up front, because the page expects the cells
 * to exist before it binds them.
 */
package unnamed;

/**
 * RepresentativeModel over the person data module's cells.
 */
public class RepresentativeModelImpl implements RepresentativeModel {

    /**
     * The single source of all cells; every getter and both address methods go through it.
     */
    private final FormModel model;

    public RepresentativeModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getCategory() {
        // Each combo getter repeats this pattern: resolve the label name to a key, then fetch the
        // combo cell under that key.
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Kategorie"));
    }

    @Override
    public ComboField getAnrede() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Anrede"));
    }

    @Override
    public ComboField getFirstName() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Vorname"));
    }

    @Override
    public ComboField getLastName() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Name"));
    }

    @Override
    public ComboField getCompanyName() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Firma"));
    }

    @Override
    public ComboField getAdditionalName() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_ZusatzName"));
    }

    @Override
    public ComboField getZusatzBezeichnung() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Zusatz"));
    }

    @Override
    public ComboField getContactName() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Kontakt"));
    }

    @Override
    public ComboField getStrasse() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Strasse"));
    }

    @Override
    public ComboField getHausNr() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_HausNr"));
    }

    @Override
    public ComboField getPostfach() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Postfach"));
    }

    @Override
    public ComboField getAdditionalAddress() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_ZusatzAdresse"));
    }

    @Override
    public ComboField getPlz() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Plz"));
    }

    @Override
    public ComboField getOrt() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Ort"));
    }

    @Override
    public ComboField getPhone() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Telefon"));
    }

    @Override
    public ComboField getFax() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Fax"));
    }

    @Override
    public ComboField getEmail() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Email"));
    }

    @Override
    public ComboField getMwstNr() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_MwstNr"));
    }

    @Override
    public ComboField getInternalControlNumber() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Kontrollnummer"));
    }

    @Override
    public ComboField getReferenceNumber() {
        return model.getComboByKey(FormModel.lookupLabel("Vertreter_Referenz"));
    }

    @Override
    public BooleanCell getVollmacht() {
        // The only getter that fetches a checkbox cell rather than a combo.
        return model.getCheckboxByKey(FormModel.lookupLabel("Vertreter_Vollmacht"));
    }

    @Override
    public void initialize() {
        // Calls every getter and discards the results, relying on the lookups to produce the cells
        // before binding. A getter added to the interface must be added here too.
        getCategory();
        getAnrede();
        getFirstName();
        getLastName();
        getCompanyName();
        getAdditionalName();
        getZusatzBezeichnung();
        getContactName();
        getStrasse();
        getHausNr();
        getPostfach();
        getAdditionalAddress();
        getPlz();
        getOrt();
        getPhone();
        getFax();
        getEmail();
        getMwstNr();
        getInternalControlNumber();
        getReferenceNumber();
        getVollmacht();
    }

    @Override
    public AddressMap getLayout(String layoutName) {
        // The layoutName is passed through, but the five lines are always the same. They are
        // company, then name, then street and number, then post box, then postal code and town.
        // Joined pairs are trimmed, so a first name "" with a last name "B" gives "B", and two
        // empty parts give "".
        return AddressMap.ofLines(layoutName, FieldText.getText(getCompanyName()),
                (FieldText.getText(getFirstName()) + " " + FieldText.getText(getLastName())).trim(),
                (FieldText.getText(getStrasse()) + " " + FieldText.getText(getHausNr())).trim(),
                FieldText.getText(getPostfach()),
                (FieldText.getText(getPlz()) + " " + FieldText.getText(getOrt())).trim());
    }

    @Override
    public String getFormattedAddress() {
        StringBuilder text = new StringBuilder();
        for (ComboField line : getLayout("RepAddr5").getFields()) {
            if (!line.getText().isEmpty()) {
                // A break is written only between kept lines, so there is no leading or trailing
                // break. For example, an empty company and post box with the lines "A B", "S 3"
                // and "8000 T" give "A B\nS 3\n8000 T".
                text.append(text.length() > 0 ? "\n" : "").append(line.getText());
            }
        }
        return text.toString();
    }
}
