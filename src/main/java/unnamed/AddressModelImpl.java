/*
 * Reads the household's address cells from the form model by their looked-up labels, and arranges
 * them as lines of named layouts. Layouts named in AbstractAddressLayout.LAYOUT_NAMES are kept as
 * one line list each, which the address block fills. Any other layout is built anew from the
 * current cell texts on each call. getValue joins the lines of "NoNamesAddr4" into one cell and
 * keeps it current through listeners on those lines.
 */
package unnamed;

/**
 * AddressModel over the person data module's cells.
 */
public class AddressModelImpl implements AddressModel {

    /**
     * Every getter asks the model for its cell on each call; this class holds no cell of its own.
     */
    private final FormModel model;

    /** The layouts the address block keeps up to date, by name. */
    private final java.util.Map<String, AddressMap> layouts = new java.util.HashMap<>();

    /** The postal address as one text; it follows the address lines (getValue). */
    private ComboField value;

    public AddressModelImpl(FormModel model) {
        this.model = model;
    }

    @Override
    public ComboField getValue() {
        if (value == null) {
            value = new ComboField("Adresse");
            // On any change of a line, the whole text is rebuilt by the interface default, not
            // patched from the event.
            java.beans.PropertyChangeListener follow = event -> value.setText(AddressModel.super.getValue().getText());
            for (ComboField line : getLayout("NoNamesAddr4").getFields()) {
                line.addPropertyChangeListener(follow);
            }
            // Runs once with no event, so the cell has its text before the first change; the
            // listener never reads the event.
            follow.propertyChange(null);
        }
        return value;
    }

    @Override
    public ComboField getAnrede() {
        return model.getComboByKey(FormModel.lookupLabel("Adr_Anrede"));
    }

    @Override
    public ComboField getPostAnrede() {
        return model.getComboByKey(FormModel.lookupLabel("PostAnrede"));
    }

    @Override
    public ComboField getPostName() {
        return model.getComboByKey(FormModel.lookupLabel("PostName"));
    }

    @Override
    public ComboField getPostNameSuffix() {
        return model.getComboByKey(FormModel.lookupLabel("PostZusatzName"));
    }

    @Override
    public ComboField getStrasse() {
        return model.getComboByKey(FormModel.lookupLabel("Strasse"));
    }

    @Override
    public ComboField getHausNr() {
        return model.getComboByKey(FormModel.lookupLabel("HausNr"));
    }

    @Override
    public ComboField getStrasseNummer() {
        return model.getComboByKey(FormModel.lookupLabel("StrasseNummer"));
    }

    @Override
    public ComboField getPostfach() {
        return model.getComboByKey(FormModel.lookupLabel("Postfach"));
    }

    @Override
    public ComboField getPlz() {
        return model.getComboByKey(FormModel.lookupLabel("Plz"));
    }

    @Override
    public ComboField getOrt() {
        return model.getComboByKey(FormModel.lookupLabel("Ort"));
    }

    @Override
    public ComboField getWohnort() {
        return model.getComboByKey(FormModel.lookupLabel("Wohnort"));
    }

    @Override
    public ComboField getLand() {
        return model.getComboByKey(FormModel.lookupLabel("Land"));
    }

    @Override
    public ComboField getJoinedFirstNames() {
        return model.getComboByKey(FormModel.lookupLabel("Vornamen"));
    }

    @Override
    public ComboField getJoinedLastNames() {
        return model.getComboByKey(FormModel.lookupLabel("Namen"));
    }

    @Override
    public ComboField getJoinedFullNames() {
        return model.getComboByKey(FormModel.lookupLabel("VolleNamen"));
    }

    @Override
    public ComboField getJoinedDisplayNames() {
        return model.getComboByKey(FormModel.lookupLabel("Anzeigenamen"));
    }

    @Override
    public void initialize() {
        // The returned cells are discarded: these calls serve only the lookup, so the cells exist
        // before a page binds them.
        getAnrede();
        getPostAnrede();
        getPostName();
        getPostNameSuffix();
        getStrasse();
        getHausNr();
        getStrasseNummer();
        getPostfach();
        getPlz();
        getOrt();
        getWohnort();
        getLand();
        getJoinedFirstNames();
        getJoinedLastNames();
        getJoinedFullNames();
        getJoinedDisplayNames();
    }

    @Override
    public AddressMap getLayout(String layoutName) {
        // The line count is the digits in the name, e.g. "NoNamesAddr4" gives 4. computeIfAbsent
        // keeps one list per name, so listeners added to its lines stay attached across calls.
        if (AbstractAddressLayout.LAYOUT_NAMES.contains(layoutName)) {
            // Laid out by the address block (AddressLayout): its line cells, kept here.
            return layouts.computeIfAbsent(layoutName,
                    name -> new FieldList(Integer.parseInt(name.replaceAll("\\D", "")), name));
        }
        // Only a name starting with "Names" puts the full names first.
        String names = layoutName.startsWith("Names") ? FieldText.getText(getJoinedFullNames()) : "";
        // ofLines skips empty texts, so later lines move up. The trim drops the blank between
        // postcode and place when either is empty, and leaves "" when both are, which is then
        // skipped.
        return AddressMap.ofLines(layoutName, names, FieldText.getText(getPostName()),
                FieldText.getText(getPostNameSuffix()), FieldText.getText(getStrasseNummer()),
                FieldText.getText(getPostfach()),
                (FieldText.getText(getPlz()) + " " + FieldText.getText(getOrt())).trim());
    }
}
