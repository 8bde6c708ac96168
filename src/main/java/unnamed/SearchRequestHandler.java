package unnamed;

/**
 * Receives the requests of the securities search panel, and says whether the panel may clear.
 */
interface SearchRequestHandler {

	void handleRequest(SyncContext action, SearchRequest request);

	boolean canClear();

}
