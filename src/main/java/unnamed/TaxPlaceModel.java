package unnamed;

/**
 * The place of taxation: commune and postcode, and those of a secondary tax domicile.
 */
public interface TaxPlaceModel {

    ComboField getGemeinde();

    ComboField getPlz();

    ComboField getSecondaryGemeinde();

    ComboField getSecondaryPlz();

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();

    /** The municipality's number in the federal statistics office's list. */
    ComboField getBfsNumber();
}
