package unnamed;

/**
 * Defines a set of constants that specify the application scope of the tax.
 */
public enum TaxScope {

    /**
     * Cantonal is the only scope whose fee in CantonFees depends on the canton.
     */
    Cantonal,

    Federal,

    ForeignCountry
}
