package unnamed;

/**
 * What the search panel asks the securities dialog to do with a request.
 */
enum SyncContext {
	CREATE, SEARCH, CLEAR
}
