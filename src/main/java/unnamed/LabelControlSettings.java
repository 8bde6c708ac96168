package unnamed;

/**
 * The properties of a label (controlType 10) as a print layout gives them (ControlXmlReader).
 */
public class LabelControlSettings extends BasicControlSettings {

	private int backColor;
	private int textColor;
	private String text;
	private byte alignH;
	private boolean tarnsparent;
	private byte alignV;
	private byte rotation;
	private String checkBox;
	private String formula;
	private boolean createValue;
	private boolean exported;
	private String url;

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public byte getAlignH() {
		return alignH;
	}

	public void setAlignH(byte alignH) {
		this.alignH = alignH;
	}

	public boolean isTarnsparent() {
		return tarnsparent;
	}

	public void setTarnsparent(boolean tarnsparent) {
		this.tarnsparent = tarnsparent;
	}

	public byte getAlignV() {
		return alignV;
	}

	public void setAlignV(byte alignV) {
		this.alignV = alignV;
	}

	public byte getRotation() {
		return rotation;
	}

	public void setRotation(byte rotation) {
		this.rotation = rotation;
	}

	public String getCheckBox() {
		return checkBox;
	}

	public void setCheckBox(String checkBox) {
		this.checkBox = checkBox;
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

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
