package unnamed;

/**
 * The properties of a shape (controlType 11) as a print layout gives them (ControlXmlReader).
 */
public class ShapeControlSettings extends BasicControlSettings {

	private int backColor;
	private boolean oval;
	private String formula;
	private boolean createValue;
	private boolean invertCategory;

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public boolean isOval() {
		return oval;
	}

	public void setOval(boolean oval) {
		this.oval = oval;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isCreateValue() {
		return createValue;
	}

	public void setCreateValue(boolean createValue) {
		this.createValue = createValue;
	}

	public boolean isInvertCategory() {
		return invertCategory;
	}

	public void setInvertCategory(boolean invertCategory) {
		this.invertCategory = invertCategory;
	}
}
