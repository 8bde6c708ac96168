package unnamed;

/**
 * Whom a DA-1 rate applies to: natural persons (NP), legal persons (JP) or all.
 */
public enum Domicile {
	ALL,
	NP,
	JP
}
