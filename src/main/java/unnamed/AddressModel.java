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

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();
}
