/*
 * Stores the properties of a label from a print layout in plain fields filled by setters, with no
 * checks; of them, only the text can be read back here.
 */
package unnamed;

/**
 * The properties of a label (controlType 10) as a print layout gives them (ControlXmlReader).
 */
public class LabelControlSettings extends BasicControlSettings {

	private int backColor;
	private int textColor;
	private String text;
	/**
	 * Alignment and rotation are byte codes kept as given; this class gives them no meaning.
	 */
	private byte alignH;
	private boolean tarnsparent;
	private byte alignV;
	private byte rotation;
	private String checkBox;
	private String formula;
	private boolean createValue;
	private boolean exported;
	private String url;

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Null until setText is called, as the field has no initial value.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAlignH(byte alignH) {
		this.alignH = alignH;
	}

	public void setTarnsparent(boolean tarnsparent) {
		this.tarnsparent = tarnsparent;
	}

	public void setAlignV(byte alignV) {
		this.alignV = alignV;
	}

	public void setRotation(byte rotation) {
		this.rotation = rotation;
	}

	public void setCheckBox(String checkBox) {
		this.checkBox = checkBox;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setCreateValue(boolean createValue) {
		this.createValue = createValue;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
