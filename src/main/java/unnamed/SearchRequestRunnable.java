package unnamed;

/**
 * Runs a search of the securities dialog on the event thread.
 */
class SearchRequestRunnable implements Runnable {

	private final SecuritiesDialog dialog;
	private final SearchRequest request;

	SearchRequestRunnable(SecuritiesDialog dialog, SearchRequest request) {
		this.dialog = dialog;
		this.request = request;
	}

	@Override
	public void run() {
		dialog.handleSearchRequest(request);
	}
}
