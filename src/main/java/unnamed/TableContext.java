package unnamed;

/**
 * Where a table is asked for: the namespace and form index of the module that asks.
 */
public class TableContext {

	private final String namespace;
	private final int formIndex;

	public TableContext(String namespace, int formIndex) {
		this.namespace = namespace;
		this.formIndex = formIndex;
	}

	public String getNamespace() {
		return namespace;
	}

	public int getFormIndex() {
		return formIndex;
	}
}
