package unnamed;

/**
 * The properties that the value fields of a print layout share (ControlXmlReader): the formula of
 * the value, whether it gives the default or the initial value, and whether the value is exported.
 */
public class ValueControlSettings extends BasicControlSettings {

	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean exported;

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setUseFormulaAsDefValue(boolean useFormulaAsDefValue) {
		this.useFormulaAsDefValue = useFormulaAsDefValue;
	}

	public void setUseFormulaAsInitValue(boolean useFormulaAsInitValue) {
		this.useFormulaAsInitValue = useFormulaAsInitValue;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}
}
