package unnamed;

/**
 * The level of a tax, for its rounding.
 */
public enum TaxLevel {
    Cantonal, Federal
}
