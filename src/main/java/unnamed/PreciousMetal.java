package unnamed;

/**
 * The metal of a precious-metal holding.
 */
public enum PreciousMetal {
	Gold, Palladium, Platin, Silber
}
