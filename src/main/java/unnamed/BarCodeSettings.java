package unnamed;

/**
 * The properties of a bar code (controlType 14) as a print layout gives them (ControlXmlReader).
 */
public class BarCodeSettings extends BasicControlSettings {

	private byte barCodeType;
	private float unitHeight;
	private float unitWidth;
	private float wideWidth;
	private float barHeight;
	private byte rotationAngle;
	private int backColor;
	private int barColor;
	private char codabarStart;
	private char codabarStop;
	private char code128Set;
	private boolean checkChar;
	private boolean guardBars;
	private float interCharSep;
	private float postNetTallBar;
	private float postNetShortBar;
	private float supplHeight;
	private float supplSeparation;
	private boolean upceanSupp2;
	private boolean upceanSupp5;
	private char upceSystem;
	private String supplement;
	private boolean showText;
	private String formula;
	private boolean stretch;

	public byte getBarCodeType() {
		return barCodeType;
	}

	public void setBarCodeType(byte barCodeType) {
		this.barCodeType = barCodeType;
	}

	public float getUnitHeight() {
		return unitHeight;
	}

	public void setUnitHeight(float unitHeight) {
		this.unitHeight = unitHeight;
	}

	public float getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(float unitWidth) {
		this.unitWidth = unitWidth;
	}

	public float getWideWidth() {
		return wideWidth;
	}

	public void setWideWidth(float wideWidth) {
		this.wideWidth = wideWidth;
	}

	public float getBarHeight() {
		return barHeight;
	}

	public void setBarHeight(float barHeight) {
		this.barHeight = barHeight;
	}

	public byte getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public char getCodabarStart() {
		return codabarStart;
	}

	public void setCodabarStart(char codabarStart) {
		this.codabarStart = codabarStart;
	}

	public char getCodabarStop() {
		return codabarStop;
	}

	public void setCodabarStop(char codabarStop) {
		this.codabarStop = codabarStop;
	}

	public char getCode128Set() {
		return code128Set;
	}

	public void setCode128Set(char code128Set) {
		this.code128Set = code128Set;
	}

	public boolean isCheckChar() {
		return checkChar;
	}

	public void setCheckChar(boolean checkChar) {
		this.checkChar = checkChar;
	}

	public boolean isGuardBars() {
		return guardBars;
	}

	public void setGuardBars(boolean guardBars) {
		this.guardBars = guardBars;
	}

	public float getInterCharSep() {
		return interCharSep;
	}

	public void setInterCharSep(float interCharSep) {
		this.interCharSep = interCharSep;
	}

	public float getPostNetTallBar() {
		return postNetTallBar;
	}

	public void setPostNetTallBar(float postNetTallBar) {
		this.postNetTallBar = postNetTallBar;
	}

	public float getPostNetShortBar() {
		return postNetShortBar;
	}

	public void setPostNetShortBar(float postNetShortBar) {
		this.postNetShortBar = postNetShortBar;
	}

	public float getSupplHeight() {
		return supplHeight;
	}

	public void setSupplHeight(float supplHeight) {
		this.supplHeight = supplHeight;
	}

	public float getSupplSeparation() {
		return supplSeparation;
	}

	public void setSupplSeparation(float supplSeparation) {
		this.supplSeparation = supplSeparation;
	}

	public boolean isUPCEAN_Supp2() {
		return upceanSupp2;
	}

	public void setUPCEAN_Supp2(boolean upceanSupp2) {
		this.upceanSupp2 = upceanSupp2;
	}

	public boolean isUPCEAN_Supp5() {
		return upceanSupp5;
	}

	public void setUPCEAN_Supp5(boolean upceanSupp5) {
		this.upceanSupp5 = upceanSupp5;
	}

	public char getUPCE_system() {
		return upceSystem;
	}

	public void setUPCE_system(char upceSystem) {
		this.upceSystem = upceSystem;
	}

	public String getSupplement() {
		return supplement;
	}

	public void setSupplement(String supplement) {
		this.supplement = supplement;
	}

	public boolean isShowText() {
		return showText;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isStretch() {
		return stretch;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}
}
