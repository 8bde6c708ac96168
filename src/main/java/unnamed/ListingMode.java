package unnamed;

/**
 * When a table's rows are listed on pages of their own (ListingPrinter.isListingRequired): as soon
 * as they do not fit the form, never, or also when a row holds information the form does not show.
 */
public enum ListingMode {
	LISTING,
	NO_LISTING,
	HIDDEN_INFO_OR_EXTRA_ROWS
}
