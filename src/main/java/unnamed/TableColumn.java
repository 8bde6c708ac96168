package unnamed;

/**
 * A column of a template table: its cell control, caption and width, and whether its cells refer
 * to another table. First version written by part forms for ValueModule; part ui fills it.
 */
public class TableColumn {

	private final PrintControl control;
	private String caption = "";
	private double width = 1.0;
	private String referenceKey;

	public TableColumn(PrintControl control) {
		this.control = control;
	}

	public PrintControl getControl() {
		return control;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public boolean isReference() {
		return referenceKey != null;
	}

	public String getReferenceKey() {
		return referenceKey;
	}

	public void setReferenceKey(String referenceKey) {
		this.referenceKey = referenceKey;
	}
}
