package unnamed;

/** Names the logger that the binding converters share. */
final class CommonLog {

	private CommonLog() {
	}
}
