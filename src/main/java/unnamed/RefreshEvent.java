package unnamed;

/** A change a directory reports to one of its entries: the new state and value. */
public class RefreshEvent {

	private final int state;
	private final Object value;

	public RefreshEvent(int state, Object value) {
		this.state = state;
		this.value = value;
	}

	public int getState() {
		return state;
	}

	public Object getValue() {
		return value;
	}
}
