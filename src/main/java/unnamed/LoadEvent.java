package unnamed;

/** The loading of a declaration's data: the declaration loaded. */
public class LoadEvent {

	private final AbstractTaxData source;

	public LoadEvent(AbstractTaxData source) {
		this.source = source;
	}

	public AbstractTaxData getSource() {
		return source;
	}
}
