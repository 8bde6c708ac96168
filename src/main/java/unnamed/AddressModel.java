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

    // ---- the lines of the address block (AddressLayout)

    /** The greeting line. */
    default ComboField getGreetingField() {
        return getPostAnrede();
    }

    /** The first name line. */
    default ComboField getLineOneField() {
        return getPostName();
    }

    /** The second name line (the partner's or an addition to the name). */
    default ComboField getLineTwoField() {
        return getPostNameSuffix();
    }

    /** The line after the street: the post office box. */
    default ComboField getLineThreeField() {
        return getPostfach();
    }

    default ComboField getStreetField() {
        return getStrasseNummer();
    }

    default ComboField getZipField() {
        return getPlz();
    }

    default ComboField getCityField() {
        return getOrt();
    }

    default ComboField getCountryField() {
        return getLand();
    }

    /** Both name lines in one, for a block with a line less. */
    default ComboField getCareOfField() {
        return joinedLine("AdresseNamen", " ", getLineOneField(), getLineTwoField());
    }

    /** The street line with the post office box after it. */
    default ComboField getCommentField() {
        return joinedLine("AdresseStrasse", ", ", getStreetField(), getLineThreeField());
    }

    /** The place line: postcode and place. */
    default ComboField getNoteField() {
        return joinedLine("AdresseOrt", " ", getZipField(), getCityField());
    }

    /** A text value of the given lines' texts that are filled, with the separator between them. */
    static ComboField joinedLine(String key, String separator, ComboField... lines) {
        StringBuilder text = new StringBuilder();
        for (ComboField line : lines) {
            String part = FieldText.textOf(line);
            if (!part.isEmpty()) {
                text.append(text.length() > 0 ? separator : "").append(part);
            }
        }
        ComboField value = new ComboField(key);
        value.setText(text.toString());
        return value;
    }
}
