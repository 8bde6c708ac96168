package unnamed;

/**
 * The issuing country of a gold coin.
 */
public enum Country {
	Schweiz, Belgien, Frankreich, Grossbritannien, Italien, Oesterreich, Sonstige
}
