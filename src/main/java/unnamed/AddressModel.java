package unnamed;

/**
 * The postal address of the declaration's household.
 */
public interface AddressModel {

    ComboField getAnrede();

    ComboField getPostAnrede();

    ComboField getPostName();

    ComboField getPostNameSuffix();

    ComboField getStrasse();

    ComboField getHausNr();

    ComboField getStrasseNummer();

    ComboField getPostfach();

    ComboField getPlz();

    ComboField getOrt();

    ComboField getWohnort();

    ComboField getLand();

    ComboField getJoinedFirstNames();

    ComboField getJoinedLastNames();

    ComboField getJoinedFullNames();

    ComboField getJoinedDisplayNames();

    /**
     * The address as the lines of the named layout ("NamesAddr7": the names first, then the
     * address, 7 lines; "NoNamesAddr4": the address alone, 4 lines).
     */
    AddressMap getLayout(String layoutName);

    /** The postal address (without the names) as one text, a line break between its lines. */
    default ComboField getValue() {
        StringBuilder text = new StringBuilder();
        for (ComboField line : getLayout("NoNamesAddr4").getFields()) {
            if (!line.getText().isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(line.getText());
            }
        }
        ComboField value = new ComboField("Adresse");
        value.setText(text.toString());
        return value;
    }

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();
}
