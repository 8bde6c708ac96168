package unnamed;

/**
 * The tax office's commissioner in charge of the declaration.
 */
public interface TaxFields {

    ComboField getSteuerkommissaer();

    ComboField getSteuerkommissaerPhone();

    ComboField getSteuerkommissaerFax();

    ComboField getSteuerkommissaerEmail();

    /** Creates the cells, so they exist before the page binds them. */
    void initialize();
}
