package unnamed;

/**
 * What an AnnexRowGenerator binds of its page: each value by itself, or the rows of its tables.
 */
public enum AnnexBindingMode {
	FIELDS, ROWS
}
