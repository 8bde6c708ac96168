package unnamed;

/**
 * The country a declaration's bank data belong to, by its ISO code (name()).
 */
public enum CountryCode {
    CH
}
