package unnamed;

/**
 * The choice value a table refers to by name: its rows are the entries of that choice.
 */
public class ReferenceName {

	private final String name;
	private String targetName;

	public ReferenceName(ReportTable table) {
		this.name = table.getReferenceName();
	}

	public String getName() {
		return name;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
}
