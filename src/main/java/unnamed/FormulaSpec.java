package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A formula of a form template: the value it computes (a key, or a column of a table), the
 * category it applies to and its text, and whether it gives the value's default or initial value
 * instead of the value itself (ControlXmlReader's useFormulaAsDefValue, useFormulaAsInitValue). A
 * module keeps its formulas in its state; two formulas of the same value and text are the same.
 */
public class FormulaSpec {

	private String key = "";
	private String tableKey = "";
	private int columnIndex = -1;
	private int category = -1;
	private String formula = "";
	private boolean skipInvisible;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private ValueModule module;

	public FormulaSpec() {
	}

	public FormulaSpec(String key, String tableKey, int columnIndex, int category, String formula) {
		this.key = key;
		this.tableKey = tableKey;
		this.columnIndex = columnIndex;
		this.category = category;
		this.formula = formula;
	}

	public String getKey() {
		return key;
	}

	public String getTableKey() {
		return tableKey;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	/** True when the formula computes a column of a table. */
	public boolean isTableCell() {
		return columnIndex >= 0;
	}

	public int getCategory() {
		return category;
	}

	public String getFormula() {
		return formula;
	}

	public boolean isSkipInvisible() {
		return skipInvisible;
	}

	public void setSkipInvisible(boolean skipInvisible) {
		this.skipInvisible = skipInvisible;
	}

	public boolean isUseFormulaAsDefValue() {
		return useFormulaAsDefValue;
	}

	public void setUseFormulaAsDefValue(boolean useFormulaAsDefValue) {
		this.useFormulaAsDefValue = useFormulaAsDefValue;
	}

	public boolean isUseFormulaAsInitValue() {
		return useFormulaAsInitValue;
	}

	public void setUseFormulaAsInitValue(boolean useFormulaAsInitValue) {
		this.useFormulaAsInitValue = useFormulaAsInitValue;
	}

	/** The form index of the module the formula belongs to, -1 for a module of a single form. */
	public int getIndex() {
		return module instanceof IndexedModule ? ((IndexedModule) module).getIndex() : -1;
	}

	/** What the formula computes, for messages. */
	public String getSource() {
		return isTableCell() ? tableKey + "[" + columnIndex + "]" : key;
	}

	public ValueModule getModule() {
		return module;
	}

	public void setModule(ValueModule module) {
		this.module = module;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(key);
		out.writeUTF(tableKey);
		out.writeInt(columnIndex);
		out.writeInt(category);
		out.writeUTF(formula);
	}

	public void readFrom(DataInputStream in) throws IOException {
		key = in.readUTF();
		tableKey = in.readUTF();
		columnIndex = in.readInt();
		category = in.readInt();
		formula = in.readUTF();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof FormulaSpec && getSource().equals(((FormulaSpec) other).getSource())
				&& formula.equals(((FormulaSpec) other).formula);
	}

	@Override
	public int hashCode() {
		return getSource().hashCode();
	}
}
