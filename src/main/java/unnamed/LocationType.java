package unnamed;

/** Where a building outside Neuchâtel lies: in another canton or abroad. */
public enum LocationType {
	Cantonal, ForeignCountry
}
