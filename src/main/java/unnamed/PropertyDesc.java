package unnamed;

/**
 * The description of a property of a table cell: its name and label.
 */
public class PropertyDesc {

	private final String name;
	private final String label;

	public PropertyDesc(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}
}
