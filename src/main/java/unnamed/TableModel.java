package unnamed;

import com.beltavia.app.tool.Disposable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A table value (type 6): rows of cells, one cell a column. A column has a key (the name of its
 * field key) and a template value of its type; each cell of a new row is an empty copy of it. A
 * column that a row is asked for and the table does not yet have is added.
 */
public class TableModel extends BaseField {

	static final Logger logger = Logger.getLogger(TableModel.class.getName());

	private final List<String> columnKeys = new ArrayList<>();
	private final List<BaseField> templates = new ArrayList<>();
	private final List<CellRecord> rows = new ArrayList<>();
	private final List<Disposable> disposables = new ArrayList<>();
	private TableDescriptor descriptor;
	private boolean handlersRegistered;
	private boolean multiRow = true;
	private byte aggregation;
	private boolean importing;
	private Object style;
	private String description = "";
	private final java.beans.PropertyChangeListener cellListener = event -> fireCellChanged(event);
	private final java.beans.PropertyChangeSupport rowEvents = new java.beans.PropertyChangeSupport(this);
	private final java.beans.PropertyChangeSupport valueEvents = new java.beans.PropertyChangeSupport(this);
	private String tableMode;
	private boolean autoRecalc;
	private int selectedRow = -1;

	public TableModel() {
		super((byte) 6);
	}

	public TableModel(String autoId) {
		super((byte) 6, autoId);
	}

	public TableModel(TableModel source) {
		super(source);
		descriptor = source.descriptor;
		multiRow = source.multiRow;
		aggregation = source.aggregation;
		copyRows(source);
	}

	// ---- columns

	/** Adds a column, or returns the index of the one with that key. */
	public int addColumn(String columnKey, byte type) {
		int index = columnKeys.indexOf(columnKey);
		if (index >= 0)
			return index;
		BaseField template = FieldText.createValue(type, columnKey);
		if (template == null)
			template = FieldText.createValue((byte) 3, columnKey);
		columnKeys.add(columnKey);
		templates.add(template);
		for (CellRecord row : rows)
			row.putCell(columnKey, adopt(template.createEmptyCopy()));
		renumber();
		return columnKeys.size() - 1;
	}

	/** The value type of a component type name of a template: "number", "checkbox", "date", "label" or text. */
	public int getComponentType(String typeName) {
		switch (typeName == null ? "" : typeName) {
			case "number":
				return 2;
			case "checkbox":
				return 4;
			case "date":
				return 5;
			case "label":
				return 9;
			default:
				return 3;
		}
	}

	public int getColumnCount() {
		return columnKeys.size();
	}

	public String getColumnName(int column) {
		return columnKeys.get(column);
	}

	public byte getColumnType(int column) {
		return templates.get(column).getTypeId();
	}

	public byte[] getColumnTypes() {
		byte[] types = new byte[templates.size()];
		for (int i = 0; i < types.length; i++)
			types[i] = templates.get(i).getTypeId();
		return types;
	}

	public int indexOfColumn(String columnKey) {
		return columnKeys.indexOf(columnKey);
	}

	/** The index of the key's column; the column is added when the table lacks it. */
	public int indexOfKey(FieldKey key) {
		return addColumn(key.getName(), key.getType());
	}

	/** The template of a column: the value each new cell of the column copies. */
	public BaseField getTemplate(int column) {
		return templates.get(column);
	}

	public BaseField getTemplate(String columnKey) {
		int index = indexOfColumn(columnKey);
		return index < 0 ? null : templates.get(index);
	}

	public TableModel getRowStore() {
		return this;
	}

	// ---- rows

	public int getRowCount() {
		return rows.size();
	}

	public boolean hasRows() {
		return !rows.isEmpty();
	}

	public List<CellRecord> getRows() {
		return Collections.unmodifiableList(rows);
	}

	public CellRecord getRow(int index) {
		return rows.get(index);
	}

	/** Adds an empty row at the end and returns it. */
	public CellRecord appendRow() {
		CellRecord row = new CellRecord();
		for (int i = 0; i < columnKeys.size(); i++)
			row.putCell(columnKeys.get(i), adopt(templates.get(i).createEmptyCopy()));
		rows.add(row);
		renumber();
		fireStateChanged();
		fireTableEvent("row_added", null, rows.size() - 1);
		return row;
	}

	/** Adds an empty row at the index. */
	public CellRecord insertRow(int index) {
		CellRecord row = new CellRecord();
		for (int i = 0; i < columnKeys.size(); i++)
			row.putCell(columnKeys.get(i), adopt(templates.get(i).createEmptyCopy()));
		rows.add(index, row);
		renumber();
		fireStateChanged();
		fireTableEvent("row_inserted", null, index);
		return row;
	}

	/** Moves the row, with its cells and values, to the index; the rows between shift by one. */
	public void moveRow(int from, int to) {
		rows.add(to, rows.remove(from));
		renumber();
		fireStateChanged();
		fireTableEvent("row_moved", from, to);
	}

	public CellRecord addRow() {
		return appendRow();
	}

	/** Adds one row at the end; the import calls it before it writes past the last row. */
	public void ensureRows(boolean notify) {
		appendRow();
	}

	public void removeRow(int index) {
		rows.remove(index);
		renumber();
		fireStateChanged();
		fireTableEvent("row_deleted", index, null);
	}

	public void removeRow(CellRecord row) {
		int index = rows.indexOf(row);
		if (index >= 0)
			removeRow(index);
	}

	public void setRowCount(int count) {
		while (rows.size() > count)
			removeRow(rows.size() - 1);
		while (rows.size() < count)
			appendRow();
	}

	public void clearRows() {
		setRowCount(0);
	}

	private void renumber() {
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).setIndex(i);
			for (BaseField cell : rows.get(i).getCells())
				cell.setRowIndex(i);
		}
	}

	/** Where the import appends rows: after the last one. */
	public int getInsertIndex() {
		return rows.size();
	}

	/** The row after the last row that holds a value, or the first row when all are empty. */
	public int getNextIndex(boolean skipEmpty) {
		int next = rows.size();
		if (skipEmpty) {
			while (next > 0 && rows.get(next - 1).isEmpty())
				next--;
		}
		return next;
	}

	/** True when the row is marked, such as to be skipped by an export. */
	public boolean isMarked(int row) {
		return rows.get(row).isMarked();
	}

	public boolean isRowEmpty(int row, boolean ignored) {
		return rows.get(row).isEmpty();
	}

	// ---- cells

	/** The cell of a row and column; rows are added up to the row asked for. */
	public BaseField getCell(int row, int column) {
		while (rows.size() <= row)
			appendRow();
		CellRecord record = rows.get(row);
		String columnKey = columnKeys.get(column);
		BaseField cell = record.getCell(columnKey);
		if (cell == null) {
			cell = adopt(templates.get(column).createEmptyCopy());
			cell.setRowIndex(row);
			record.putCell(columnKey, cell);
		}
		return cell;
	}

	/** The display text of each column's cell of a row, in the order of the columns; "" where it is empty. */
	public List<String> getCellTexts(int row) {
		List<String> texts = new ArrayList<>();
		for (String column : columnKeys) {
			BaseField cell = rows.get(row).getCell(column);
			texts.add(cell == null || cell.isEmpty() ? "" : cell.getDisplayText());
		}
		return texts;
	}

	/** The cell of a column, by the column's index first. */
	public BaseField getFieldAt(int column, int row) {
		return getCell(row, column);
	}

	public BaseField getCellValue(int row, int column) {
		return getCell(row, column);
	}

	public BaseField getCell(int row, String columnKey) {
		int column = indexOfColumn(columnKey);
		if (column < 0)
			column = addColumn(columnKey, (byte) 3);
		return getCell(row, column);
	}

	public BaseField getCell(int row, FieldKey column) {
		return getCell(row, indexOfKey(column));
	}

	public DoubleValue getCell(int row, TextField column) {
		return (DoubleValue) getCell(row, indexOfKey(column));
	}

	public BooleanCell getCell(int row, CheckboxField column) {
		return (BooleanCell) getCell(row, indexOfKey(column));
	}

	public ComboField getCell(int row, InputField column) {
		return (ComboField) getCell(row, indexOfKey(column));
	}

	public DateCell getCell(int row, DateFieldKey column) {
		return (DateCell) getCell(row, indexOfKey(column));
	}

	public ChoiceField getCell(int row, LabelField column) {
		return (ChoiceField) getCell(row, indexOfKey(column));
	}

	public void setCell(int row, int column, String text) {
		getCell(row, column).setValue(text);
	}

	public void setCell(int row, int column, double value) {
		getCell(row, column).setValue(Double.valueOf(value));
	}

	public void setCell(int row, int column, int value) {
		getCell(row, column).setValue(Integer.valueOf(value));
	}

	public void setCell(int row, FieldKey column, String text) {
		getCell(row, column).setValue(text);
	}

	public void setBoolean(int row, int column, boolean value) {
		getCell(row, column).setValue(Boolean.valueOf(value));
	}

	/** Sets the cells whose "table.column" key the map holds, in the first row. */
	public void setValues(Map<String, String> values) {
		for (int column = 0; column < columnKeys.size(); column++) {
			String text = values.get(ValueStore.joinKey(getKey(), columnKeys.get(column)));
			if (text != null)
				getCell(0, column).setValue(text);
		}
	}

	/** Has the table tell its listeners of every change of one of its cells. */
	private BaseField adopt(BaseField cell) {
		cell.addPropertyChangeListener(cellListener);
		return cell;
	}

	private void fireCellChanged(java.beans.PropertyChangeEvent event) {
		if ("value".equals(event.getPropertyName())) {
			fireValueChanged(null, this);
			BaseField cell = (BaseField) event.getSource();
			if (cell.getRowIndex() >= 0)
				updateCell(cell.getRowIndex(), columnKeys.indexOf(cell.getKey()));
			for (Map.Entry<java.beans.PropertyChangeListener, String> entry : columnListeners.entrySet())
				if (entry.getValue().equals(cell.getKey()))
					entry.getKey().propertyChange(new java.beans.PropertyChangeEvent(cell, "value_changed", event.getOldValue(), event.getNewValue()));
		}
	}

	// ---- table events: "row_changed" (old value the column, new value the row), "row_added" and
	// "row_inserted" (new value the row), "row_deleted" (old value the row), "row_moved" (old value
	// the row's index before, new value after); see AbstractSelectionLink

	/** A listener of the rows added, inserted and deleted. */
	public void addRowListener(java.beans.PropertyChangeListener listener) {
		rowEvents.addPropertyChangeListener(listener);
	}

	public void removeRowListener(java.beans.PropertyChangeListener listener) {
		rowEvents.removePropertyChangeListener(listener);
	}

	/** A listener of the cells' values. */
	public void addValueListener(java.beans.PropertyChangeListener listener) {
		valueEvents.addPropertyChangeListener(listener);
	}

	public void removeValueListener(java.beans.PropertyChangeListener listener) {
		valueEvents.removePropertyChangeListener(listener);
	}

	/** A listener of both. */
	public void addTableListener(java.beans.PropertyChangeListener listener) {
		addRowListener(listener);
		addValueListener(listener);
	}

	public void removeTableListener(java.beans.PropertyChangeListener listener) {
		removeRowListener(listener);
		removeValueListener(listener);
	}

	/** True while an import fills the table: it tells its listeners nothing then. */
	public boolean isSuppressingEvents() {
		return importing;
	}

	/** Tells the listeners that the cell's value changed. */
	public void updateCell(int row, int column) {
		fireTableEvent("row_changed", column, row);
	}

	private void fireTableEvent(String name, Integer oldValue, Integer newValue) {
		if (isSuppressingEvents())
			return;
		java.beans.PropertyChangeEvent event = new java.beans.PropertyChangeEvent(this, name, oldValue, newValue);
		java.beans.PropertyChangeSupport listeners = "row_changed".equals(name) ? valueEvents : rowEvents;
		for (java.beans.PropertyChangeListener listener : listeners.getPropertyChangeListeners())
			listener.propertyChange(event);
	}

	/** The rows shown; every row is. */
	public int getViewRowCount() {
		return getRowCount();
	}

	/** True when an empty last row is kept for entry; this table keeps none. */
	public boolean hasPlaceholderRow() {
		return false;
	}

	/** A row's entry flag: its status is set. */
	public boolean getEntryState(int row) {
		return rows.get(row).getStatus() != 0;
	}

	public void setEntryState(int row, boolean entered) {
		rows.get(row).setStatus(entered ? 1 : 0);
	}

	/** The row the user is on; -1 for none. */
	public int getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(int row) {
		this.selectedRow = row;
	}

	/**
	 * The Kursliste mode of a securities table: the name of its ConfigService (such as WH_MIXED),
	 * or null when the table has none. The three getters are one property.
	 */
	public String getTableMode() {
		return tableMode;
	}

	public String getKursliste() {
		return tableMode;
	}

	public String getConfigKey() {
		return tableMode;
	}

	public void setTableMode(String tableMode) {
		this.tableMode = tableMode;
	}

	/** True when a change of a cell asks for a recalculation of the securities. */
	public boolean isAutoRecalc() {
		return autoRecalc;
	}

	public void setAutoRecalc(boolean autoRecalc) {
		this.autoRecalc = autoRecalc;
	}

	/** The templates of the columns as a row: new rows are made of copies of them. */
	public CellRecord getTemplateRow() {
		CellRecord row = new CellRecord();
		for (int i = 0; i < columnKeys.size(); i++)
			row.putCell(columnKeys.get(i), templates.get(i));
		return row;
	}

	/** The template of the column, which stands for the column as a whole. */
	public BaseField getColumnValue(int column) {
		return templates.get(column);
	}

	// ---- table state

	public Object getStyle() {
		return style;
	}

	public void setStyle(Object style) {
		this.style = style;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description == null ? "" : description;
	}

	public TableDescriptor getDescriptor() {
		return descriptor;
	}

	/** Sets the descriptor; a descriptor without columns is given this table's columns. */
	public void setDescriptor(TableDescriptor descriptor) {
		this.descriptor = descriptor;
		if (descriptor instanceof ExtendedReportData && descriptor.getColumnCount() == 0)
			((ExtendedReportData) descriptor).addColumns(this);
	}

	public boolean isHandlersRegistered() {
		return handlersRegistered;
	}

	public void setHandlersRegistered(boolean handlersRegistered) {
		this.handlersRegistered = handlersRegistered;
	}

	public void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	public boolean isMultiRow() {
		return multiRow;
	}

	public void setMultiRow(boolean multiRow) {
		this.multiRow = multiRow;
	}

	public boolean isSingleRowTable() {
		return !multiRow;
	}

	public byte getAggregation() {
		return aggregation;
	}

	public void setAggregation(byte aggregation) {
		this.aggregation = aggregation;
	}

	public void beginImport() {
		importing = true;
	}

	public void endImport() {
		importing = false;
		fireStateChanged();
	}

	public void prepareImport() {
		importing = true;
	}

	public boolean isImporting() {
		return importing;
	}

	/** True while no cell changed since the table was last committed. */
	public boolean isSaved() {
		if (isChanged())
			return false;
		for (CellRecord row : rows)
			for (BaseField cell : row.getCells())
				if (cell.isChanged())
					return false;
		return true;
	}

	@Override
	public void commit() {
		super.commit();
		for (CellRecord row : rows)
			for (BaseField cell : row.getCells())
				cell.commit();
	}

	/** Sets each cell's enabled state from its category flags again. */
	public void refreshCategories() {
		for (CellRecord row : rows)
			for (BaseField cell : row.getCells())
				cell.refreshState();
	}

	public void refreshRows() {
		renumber();
		fireStateChanged();
	}

	public void reloadRows() {
		refreshRows();
	}

	public boolean hasDynamicRows() {
		return multiRow;
	}

	public void prepareColumns() {
		for (CellRecord row : rows)
			for (int column = 0; column < columnKeys.size(); column++)
				if (row.getCell(columnKeys.get(column)) == null)
					row.putCell(columnKeys.get(column), adopt(templates.get(column).createEmptyCopy()));
	}

	// ---- value

	@Override
	public Object getValue() {
		return this;
	}

	/** Takes over the rows of another table (ValueStore.copyValue hands the table itself). */
	@Override
	public boolean setValue(Object value) {
		if (value instanceof TableModel) {
			copyRows((TableModel) value);
			fireValueChanged(null, this);
			return true;
		}
		if (value == null && hasRows()) {
			rows.clear();
			fireValueChanged(null, this);
			return true;
		}
		return false;
	}

	private void copyRows(TableModel source) {
		if (source == this)
			return;
		rows.clear();
		for (int i = 0; i < source.columnKeys.size(); i++)
			if (indexOfColumn(source.columnKeys.get(i)) < 0) {
				columnKeys.add(source.columnKeys.get(i));
				templates.add(source.templates.get(i).createEmptyCopy());
			}
		for (CellRecord sourceRow : source.rows) {
			CellRecord row = appendRow();
			row.setStatus(sourceRow.getStatus());
			row.setLabel(sourceRow.getLabel());
			for (Map.Entry<String, BaseField> cell : sourceRow.getCellMap().entrySet())
				row.putCell(cell.getKey(), adopt((BaseField) cell.getValue().clone()));
		}
		renumber();
	}

	@Override
	public boolean isEmpty() {
		for (CellRecord row : rows)
			if (!row.isEmpty())
				return false;
		return true;
	}

	@Override
	public Object clone() {
		return new TableModel(this);
	}

	@Override
	public BaseField createEmptyCopy() {
		TableModel copy = new TableModel(getKey());
		for (int i = 0; i < columnKeys.size(); i++) {
			copy.columnKeys.add(columnKeys.get(i));
			copy.templates.add(templates.get(i).createEmptyCopy());
		}
		return copy;
	}

	@Override
	public void reset(boolean fullClear) {
		rows.clear();
		super.reset(fullClear);
	}

	@Override
	public void dispose() {
		for (Disposable disposable : disposables)
			disposable.dispose();
		disposables.clear();
		super.dispose();
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeInt(columnKeys.size());
		for (int i = 0; i < columnKeys.size(); i++) {
			out.writeUTF(columnKeys.get(i));
			out.writeByte(templates.get(i).getTypeId());
		}
		out.writeBoolean(multiRow);
		out.writeInt(rows.size());
		for (CellRecord row : rows) {
			out.writeInt(row.getStatus());
			out.writeUTF(row.getLabel());
			out.writeInt(row.getCellMap().size());
			for (Map.Entry<String, BaseField> cell : row.getCellMap().entrySet()) {
				out.writeUTF(cell.getKey());
				out.writeByte(cell.getValue().getTypeId());
				cell.getValue().write(out);
			}
		}
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		columnKeys.clear();
		templates.clear();
		rows.clear();
		int columnCount = in.readInt();
		for (int i = 0; i < columnCount; i++)
			addColumn(in.readUTF(), in.readByte());
		multiRow = in.readBoolean();
		int rowCount = in.readInt();
		for (int i = 0; i < rowCount; i++) {
			CellRecord row = new CellRecord();
			row.setIndex(i);
			row.setStatus(in.readInt());
			row.setLabel(in.readUTF());
			int cellCount = in.readInt();
			for (int j = 0; j < cellCount; j++) {
				String columnKey = in.readUTF();
				BaseField cell = FieldText.createValue(in.readByte(), columnKey);
				cell.read(in);
				row.putCell(columnKey, adopt(cell));
			}
			rows.add(row);
		}
		renumber();
	}

	/**
	 * Gives the list columns the templates of the same columns of the other table, and each row
	 * their items: a stored column keeps its key and a text type, not its list.
	 */
	public void takeLists(TableModel source) {
		for (int i = 0; i < columnKeys.size(); i++) {
			if ((source.getTemplate(columnKeys.get(i)) instanceof ComboField) && (templates.get(i) instanceof ComboField)) {
				ComboField list = (ComboField) source.getTemplate(columnKeys.get(i));
				templates.set(i, list.createEmptyCopy());
				for (CellRecord row : rows)
					if (row.getCell(columnKeys.get(i)) instanceof ComboField)
						((ComboField) row.getCell(columnKeys.get(i))).setListsDirect(list.getKeys(), list.getLabels());
			}
		}
	}

	/** True when the row may not be changed: its table is locked or read-only. */
	public boolean isRowLocked(int row, boolean quiet) {
		return isLocked() || isReadOnly();
	}

	/** The key of a row, as set on it (a printout row carries its source row's key). */
	public Object getRowKey(int row) {
		return rows.get(row).getRowKey();
	}

	/** No row is hidden: every row is shown (see getViewRowCount). */
	public boolean isRowHidden(int row) {
		return false;
	}

	/** No row is filtered out: every row is shown (see getViewRowCount). */
	public boolean isRowFiltered(int row) {
		return false;
	}

	/** True for this table's own id, which its copies (new TableModel(source)) share. */
	public boolean containsId(String id) {
		return id != null && id.equals(getKey());
	}

	private final Map<java.beans.PropertyChangeListener, String> columnListeners = new java.util.LinkedHashMap<>();

	/** A listener of one column's cells: it gets "value_changed" with the changed cell as source. */
	public void addColumnListener(FieldKey column, java.beans.PropertyChangeListener listener) {
		columnListeners.put(listener, column.getName());
	}

	public void removeColumnListener(FieldKey column, java.beans.PropertyChangeListener listener) {
		columnListeners.remove(listener, column.getName());
	}

	// ---- column states and computed columns (the NE annex pages)

	private final Map<String, ComputedValue> columnValues = new java.util.LinkedHashMap<>();
	private final References references = new References();
	private boolean formulaActive;
	private boolean applyingColumnValues;

	/** The index of the key's column; the column is added when the table lacks it. */
	public int getColumn(FieldKey column) {
		return indexOfKey(column);
	}

	/** Makes the column's cells, those of the rows to come too, read-only or editable. */
	public void setColumnReadOnly(FieldKey column, boolean readOnly) {
		int index = indexOfKey(column);
		templates.get(index).setReadOnly(readOnly);
		for (int row = 0; row < rows.size(); row++)
			getCell(row, index).setReadOnly(readOnly);
	}

	/** Shows or hides the column: its template, which stands for the column, and its cells. */
	public void setColumnVisible(FieldKey column, boolean visible) {
		int index = indexOfKey(column);
		templates.get(index).setVisible(visible);
		for (int row = 0; row < rows.size(); row++)
			getCell(row, index).setVisible(visible);
	}

	/** Adds the column (indexOfKey). */
	public void add(FieldKey column) {
		indexOfKey(column);
	}

	/** Makes the column one that must be filled. */
	public void require(FieldKey column) {
		int index = indexOfKey(column);
		templates.get(index).setMandatory(true);
		for (int row = 0; row < rows.size(); row++)
			getCell(row, index).setMandatory(true);
	}

	public void hide(FieldKey column) {
		setColumnVisible(column, false);
	}

	public void lock(FieldKey column) {
		setColumnReadOnly(column, true);
	}

	/**
	 * Gives every cell of the column the value of the computed value, in the rows to come too, and
	 * again each time that value changes; it takes effect while the formulas are active.
	 */
	public void setColumnValue(FieldKey column, ComputedValue value) {
		indexOfKey(column);
		if (columnValues.isEmpty())
			addPropertyChangeListener(event -> {
				if ("state".equals(event.getPropertyName()))
					applyColumnValues();
			});
		columnValues.put(column.getName(), value);
		if (value.isLocked())
			setColumnReadOnly(column, true);
		value.getSource().addPropertyChangeListener(event -> applyColumnValues());
		applyColumnValues();
	}

	/** Turns the computed columns (setColumnValue) on or off. */
	public void setFormulaActive(boolean active) {
		formulaActive = active;
		applyColumnValues();
	}

	public boolean isFormulaActive() {
		return formulaActive;
	}

	private void applyColumnValues() {
		if (!formulaActive || applyingColumnValues)
			return;
		applyingColumnValues = true;
		try {
			for (Map.Entry<String, ComputedValue> entry : columnValues.entrySet()) {
				int column = indexOfColumn(entry.getKey());
				for (int row = 0; row < rows.size(); row++)
					getCell(row, column).setValue(entry.getValue().getValue());
			}
		} finally {
			applyingColumnValues = false;
		}
	}

	/** The reference codes of the columns (the form's code of a computed column, such as "1/0029/1/R"). */
	public References getReferences() {
		return references;
	}

	/** The reference codes of a table's columns, by column index. */
	public static final class References {

		private final Map<Integer, Reference> columns = new java.util.HashMap<>();

		public Reference forColumn(int column) {
			return columns.computeIfAbsent(column, index -> new Reference());
		}
	}

	/** The reference code of one column. */
	public static final class Reference {

		private String code;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	private ComboField header;

	/** The text shown above the table, such as the control code of its page. */
	public ComboField getHeader() {
		if (header == null)
			header = new ComboField(getKey() + ".header");
		return header;
	}

	/** Adds each of the columns (add). */
	public void add(FieldKey[] columns) {
		for (FieldKey column : columns)
			add(column);
	}

	// ---- the printing of the table's rows over the form and its listing pages (ListingPrinter)

	private final Map<Integer, Integer> pageSpans = new java.util.TreeMap<>();

	/** The keys of the columns, in their order. */
	public List<String> getKeys() {
		return new ArrayList<>(columnKeys);
	}

	/** The column a print control's key names: the key itself, or its part after the namespace. */
	public String columnKey(String controlKey) {
		if (controlKey == null)
			return null;
		if (columnKeys.contains(controlKey))
			return controlKey;
		String name = controlKey.substring(controlKey.lastIndexOf('.') + 1);
		return columnKeys.contains(name) ? name : null;
	}

	/** A table its form does not show (its descriptor is hidden) prints all its rows on its listing. */
	public boolean isOnePage() {
		return getDescriptor() != null && getDescriptor().isHidden();
	}

	/** Page page shows the next rows, at most rowsPerPage of those the earlier pages left. */
	public void setRange(int page, int rowsPerPage) {
		int before = 0;
		for (Map.Entry<Integer, Integer> span : pageSpans.entrySet())
			if (span.getKey() < page)
				before += span.getValue();
		pageSpans.put(page, Math.max(0, Math.min(rowsPerPage, getRowCount() - before)));
	}

	/** The number of rows page page shows; 0 for a page not laid out. */
	public int getRowSpan(int page) {
		return pageSpans.getOrDefault(page, 0);
	}

	/** True while no page is laid out. */
	public boolean isAtStart() {
		return pageSpans.isEmpty();
	}

	/** Forgets the layout of page fromPage and of those after it. */
	public void clearRange(int fromPage, int toPage) {
		pageSpans.keySet().removeIf(page -> page >= fromPage);
	}

	/** Whether the column is shown (setColumnVisible). */
	public boolean isVisible(int column) {
		return column >= 0 && column < templates.size() && !templates.get(column).isHidden();
	}

	/** The number of rows before the row offset. */
	public int rowsBefore(int offset) {
		return Math.max(0, Math.min(getRowCount(), offset));
	}

	/** The number of the first row: rows are counted from the table's first. */
	public int getOffset() {
		return 0;
	}

	/** Whether a column of the table's descriptor groups its rows. */
	public boolean hasGroups() {
		TableDescriptor descriptor = getDescriptor();
		for (int i = 0; descriptor != null && i < descriptor.getColumnCount(); i++)
			if (descriptor.getColumn(i).getGroupIndex() >= 0)
				return true;
		return false;
	}

	/** Whether a column of the table's descriptor has a totals value. */
	public boolean hasTotals() {
		TableDescriptor descriptor = getDescriptor();
		for (int i = 0; descriptor != null && i < descriptor.getColumnCount(); i++)
			if (descriptor.getColumn(i).getValueControl() != null)
				return true;
		return false;
	}

	/**
	 * Whether a row holds something the form does not show: a filled row after the first
	 * rowsPerPage, or a filled cell of a column visibility marks as shown only on the listing.
	 */
	public boolean hasVisibleRow(int rowsPerPage, Map<String, Boolean> visibility) {
		for (int row = 0; row < rows.size(); row++) {
			if (row >= rowsPerPage && !rows.get(row).isEmpty())
				return true;
			for (int column = 0; column < columnKeys.size(); column++)
				if (Boolean.TRUE.equals(visibility.get(columnKeys.get(column))) && !getCell(row, column).isEmpty())
					return true;
		}
		return false;
	}

	/** The table and its row count: its value is the table itself, so BaseField's form would never end. */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getKey() + ": " + getRowCount() + "]";
	}

	private String copiedText;
	private boolean pasting;

	/**
	 * Tells the row listeners that the rows are copied as the text: "row_prepare_to_clipboard" for
	 * each, with its position in the copy, so a list keeps the row's page for the paste.
	 */
	public void prepareToClipboard(List<Integer> copied, String text) {
		copiedText = text;
		for (int i = 0; i < copied.size(); i++)
			fireTableEvent("row_prepare_to_clipboard", copied.get(i), i);
	}

	/** Whether the text is the table's last copy (prepareToClipboard). */
	public boolean isCopy(String text) {
		return text.equals(copiedText);
	}

	/** Inserts a pasted row: while the text is the table's copy, a list gives it the copied row's page (isPasting). */
	public CellRecord pasteRow(int index, String text) {
		pasting = isCopy(text);
		try {
			return insertRow(index);
		} finally {
			pasting = false;
		}
	}

	/** Whether the row being inserted is one of the table's copy being pasted (pasteRow). */
	public boolean isPasting() {
		return pasting;
	}

	/** The pages the table's rows are printed on, as the listing lays them out (setRange). */
	public Pages getPages() {
		return new Pages();
	}

	/** The printed pages of the table. */
	public final class Pages {
		/** Page page; it must be laid out. */
		public Page getPage(int page) {
			if (!pageSpans.containsKey(page))
				throw new IllegalArgumentException("page " + page + " is not laid out");
			int from = 0;
			for (int i = 0; i < page; i++)
				from += getRowSpan(i);
			return new Page(from, from + getRowSpan(page));
		}
	}

	/** The rows one page shows. */
	public final class Page {
		private final int fromRow;
		private final int toRow;

		Page(int fromRow, int toRow) {
			this.fromRow = fromRow;
			this.toRow = toRow;
		}

		/** The sum of the number cells of the page's rows. */
		public DoubleValue getTotal() {
			double total = 0;
			for (int row = fromRow; row < toRow; row++)
				for (int column = 0; column < getColumnCount(); column++)
					if (getTemplate(column) instanceof DoubleValue)
						total += getCell(row, column).getAmount();
			DoubleValue value = new DoubleValue();
			value.setDoubleValue(total);
			return value;
		}
	}
}
