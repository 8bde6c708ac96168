/*
 * Collects the properties of a shape that a print layout gives, one setter per field, beside those
 * that BasicControlSettings holds; each field keeps its Java default of 0, false or null until its
 * setter is called.
 */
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

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setOval(boolean oval) {
		this.oval = oval;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setCreateValue(boolean createValue) {
		this.createValue = createValue;
	}

	public void setInvertCategory(boolean invertCategory) {
		this.invertCategory = invertCategory;
	}
}
