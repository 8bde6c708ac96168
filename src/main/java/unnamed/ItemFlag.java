package unnamed;

/**
 * What the values of a named list have besides their titles.
 */
public enum ItemFlag {
	ShortTitle
}
