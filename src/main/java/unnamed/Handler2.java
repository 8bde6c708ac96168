package unnamed;

/**
 * A step that handles a context and sink, and reports when it is done.
 */
interface Handler2 {

	void handle(SyncContext ctx, Sink sink);

	boolean isFinished();

}
