package unnamed;

/**
 * Handles the commands of the line editor bar of the securities dialog.
 */
interface LineEditPresenter {

	void onPreviousRequest();

	void onNextRequest();

	void onSaveNewWertschrift();

	void onCancelRequest();

	/** Continue from the search results to the selected security. */
	void onClearRequest();

	/** Apply and go on to the next entry. */
	void onSubmitRequest();

	void onSaveRequest();
}
