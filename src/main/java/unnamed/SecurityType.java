package unnamed;

/**
 * Where a row of a securities table comes from: valued from the Kursliste, or entered by hand.
 * The cells of the row are marked with it.
 */
public enum SecurityType {
	SecurityFromKursliste, CustomSecurity
}
