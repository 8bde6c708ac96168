package unnamed;

/**
 * A column of a template (print form) table: its cell control, caption and width, and whether its cells refer
 * to another table.
 */
public class TemplateColumn implements TableColumn {

	private final PrintControl control;
	private String caption = "";
	private double width = 1.0;
	private String referenceKey;

	public TemplateColumn(PrintControl control) {
		this.control = control;
	}

	@Override
	public PrintControl getControl() {
		return control;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	@Override
	public boolean isReference() {
		return referenceKey != null;
	}

	@Override
	public String getReferenceKey() {
		return referenceKey;
	}

	public void setReferenceKey(String referenceKey) {
		this.referenceKey = referenceKey;
	}
}
