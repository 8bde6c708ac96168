package unnamed;

/** Tells a subscriber that a value of one of its columns changed: the column's id and the new value. */
public class DomainDataChangedEvent {

	private final String listenerName;
	private final String path;
	private final Object value;

	public DomainDataChangedEvent(String listenerName, String path, Object value) {
		this.listenerName = listenerName;
		this.path = path;
		this.value = value;
	}

	/** The id of the subscriber's column that the change concerns. */
	public String getListenerName() {
		return listenerName;
	}

	public String getPath() {
		return path;
	}

	public Object getValue() {
		return value;
	}
}
