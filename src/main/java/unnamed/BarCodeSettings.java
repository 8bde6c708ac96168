/*
 * Collects the bar code properties of a print layout control as plain fields, with one setter for
 * each. Each setter stores its value as given, with no range or null check. Until a setter runs, a
 * field keeps its Java default: zero for numbers and chars, false for flags, null for strings.
 */
package unnamed;

/**
 * The properties of a bar code (controlType 14) as a print layout gives them (ControlXmlReader).
 */
public class BarCodeSettings extends BasicControlSettings {

	/**
	 * Held as a byte, so the setter accepts any code from -128 to 127 without matching it against
	 * a list of kinds.
	 */
	private byte barCodeType;
	private float unitHeight;
	private float unitWidth;
	private float wideWidth;
	private float barHeight;
	/**
	 * Also a byte, so the angle passed in can span only -128 to 127.
	 */
	private byte rotationAngle;
	/**
	 * The two colors are plain ints, stored without any check on their range.
	 */
	private int backColor;
	private int barColor;
	/**
	 * The char settings hold the zero char until their setters run.
	 */
	private char codabarStart;
	private char codabarStop;
	private char code128Set;
	private boolean checkChar;
	private boolean guardBars;
	/**
	 * The float sizes take any value, including zero or negative ones.
	 */
	private float interCharSep;
	private float postNetTallBar;
	private float postNetShortBar;
	private float supplHeight;
	private float supplSeparation;
	/**
	 * The two supplement flags are independent booleans, so both can be true at once.
	 */
	private boolean upceanSupp2;
	private boolean upceanSupp5;
	private char upceSystem;
	/**
	 * supplement and formula stay null until set, unlike the numeric and flag fields, which
	 * default to zero or false.
	 */
	private String supplement;
	private boolean showText;
	private String formula;
	private boolean stretch;

	public void setBarCodeType(byte barCodeType) {
		this.barCodeType = barCodeType;
	}

	public void setUnitHeight(float unitHeight) {
		this.unitHeight = unitHeight;
	}

	public void setUnitWidth(float unitWidth) {
		this.unitWidth = unitWidth;
	}

	public void setWideWidth(float wideWidth) {
		this.wideWidth = wideWidth;
	}

	public void setBarHeight(float barHeight) {
		this.barHeight = barHeight;
	}

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setCodabarStart(char codabarStart) {
		this.codabarStart = codabarStart;
	}

	public void setCodabarStop(char codabarStop) {
		this.codabarStop = codabarStop;
	}

	public void setCode128Set(char code128Set) {
		this.code128Set = code128Set;
	}

	public void setCheckChar(boolean checkChar) {
		this.checkChar = checkChar;
	}

	public void setGuardBars(boolean guardBars) {
		this.guardBars = guardBars;
	}

	public void setInterCharSep(float interCharSep) {
		this.interCharSep = interCharSep;
	}

	public void setPostNetTallBar(float postNetTallBar) {
		this.postNetTallBar = postNetTallBar;
	}

	public void setPostNetShortBar(float postNetShortBar) {
		this.postNetShortBar = postNetShortBar;
	}

	public void setSupplHeight(float supplHeight) {
		this.supplHeight = supplHeight;
	}

	public void setSupplSeparation(float supplSeparation) {
		this.supplSeparation = supplSeparation;
	}

	public void setUPCEAN_Supp2(boolean upceanSupp2) {
		this.upceanSupp2 = upceanSupp2;
	}

	public void setUPCEAN_Supp5(boolean upceanSupp5) {
		this.upceanSupp5 = upceanSupp5;
	}

	public void setUPCE_system(char upceSystem) {
		this.upceSystem = upceSystem;
	}

	public void setSupplement(String supplement) {
		this.supplement = supplement;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}
}
