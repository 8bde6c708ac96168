package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a TableModel: its cells by column key, its index in the table, a status and a label.
 */
public class CellRecord {

	private final Map<String, BaseField> cells = new LinkedHashMap<>();
	private int index;
	private int status;
	private String label = "";
	private boolean marked;

	public BaseField getCell(String columnKey) {
		return cells.get(columnKey);
	}

	public BaseField getCell(FieldKey column) {
		return cells.get(column.getName());
	}

	public DoubleValue getCell(TextField column) {
		return (DoubleValue) getCell((FieldKey) column);
	}

	public ComboField getCell(InputField column) {
		return (ComboField) getCell((FieldKey) column);
	}

	public BooleanCell getCell(CheckboxField column) {
		return (BooleanCell) getCell((FieldKey) column);
	}

	public DateCell getCell(DateFieldKey column) {
		return (DateCell) getCell((FieldKey) column);
	}

	/** The cell of the column at that position in the row. */
	public BaseField getCell(int column) {
		return new ArrayList<>(cells.values()).get(column);
	}

	void putCell(String columnKey, BaseField cell) {
		cells.put(columnKey, cell);
	}

	Map<String, BaseField> getCellMap() {
		return cells;
	}

	public Collection<BaseField> getCells() {
		return new ArrayList<>(cells.values());
	}

	public List<String> getColumnKeys() {
		return new ArrayList<>(cells.keySet());
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	/** True when every cell is empty. */
	public boolean isEmpty() {
		for (BaseField cell : cells.values())
			if (!cell.isEmpty())
				return false;
		return true;
	}

	/** The same; with blanks, a cell holding only blanks counts as empty too. */
	public boolean isEmpty(boolean blanks) {
		for (BaseField cell : cells.values())
			if (!cell.isEmpty() && !(blanks && FieldText.textOf(cell).trim().isEmpty()))
				return false;
		return true;
	}

	/** Tells whether the row is to be removed: when asked to drop empty rows, an empty row is. */
	public boolean flagForRemoval(boolean dropEmpty) {
		return dropEmpty && isEmpty();
	}

	private Object rowKey;

	public Object getRowKey() {
		return rowKey;
	}

	public void setRowKey(Object rowKey) {
		this.rowKey = rowKey;
	}

	/** The cell of the column, as a printout writes it. */
	public BaseField cell(FieldKey column) {
		return getCell(column);
	}

	/** The row's key as text, or null when it has none. */
	public String getKey() {
		return rowKey == null ? null : String.valueOf(rowKey);
	}
}
