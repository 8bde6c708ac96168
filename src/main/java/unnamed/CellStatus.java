package unnamed;

/** The state of a cell's entry: whether it is in error, and whether the typed value was committed. */
public class CellStatus {

	private boolean error;
	private boolean committed = true;

	public CellStatus(boolean error) {
		this.error = error;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public boolean isCommitted() {
		return committed;
	}

	public void setCommitted(boolean committed) {
		this.committed = committed;
	}
}
