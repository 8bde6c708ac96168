package unnamed;

/**
 * Tells the listeners of a tax case (through the calculation's event bus) that its data changed.
 */
public class TaxDataEvent {

	private final TaxCase source;

	private final TaxDataChangeType type;

	private final Object detail;

	public TaxDataEvent(TaxCase source, TaxDataChangeType type, Object detail) {
		this.source = source;
		this.type = type;
		this.detail = detail;
	}

	public TaxCase getSource() {
		return source;
	}

	public TaxDataChangeType getType() {
		return type;
	}

	/**
	 * What changed within the part, or null.
	 */
	public Object getDetail() {
		return detail;
	}
}
