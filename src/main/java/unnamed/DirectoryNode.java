package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A page that holds a list of sub-pages, one a row, such as one page a child. The rows are made by
 * createSubForm; the page's directory table has a row for each of them.
 */
public abstract class DirectoryNode extends ValueModule implements NodeContainer {

	private final List<ValueModule> rows = new ArrayList<>();
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private boolean generated;

	protected DirectoryNode(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected DirectoryNode(DirectoryNode source) {
		super(source);
	}

	@Override
	public void setup(boolean initial) {
		if (initial)
			initDefaults();
	}

	/** Makes the sub-page of a new row. */
	public abstract ValueModule createSubForm();

	private AbstractRowEventListener rowListener;

	/**
	 * Prepares the list (its directory table) and the pages of its rows, then follows its table: a
	 * row the user adds, inserts, deletes or moves there adds, inserts, deletes or moves an entry
	 * (AbstractRowEventListener). The listener hears the table's rows only, and not the rows the
	 * list changes itself.
	 */
	@Override
	public void prepareValues() {
		super.prepareValues();
		getDirectoryTable();
		for (ValueModule row : rows)
			row.prepareValues();
		if (rowListener == null) {
			rowListener = new AbstractRowEventListener(this) {
				@Override
				protected void onRowEvent(java.beans.PropertyChangeEvent event) {
				}
			};
			getTable().removePropertyChangeListener(rowListener);
			getTable().addRowListener(event -> {
				if (!isChangingTable())
					rowListener.propertyChange(event);
			});
		}
	}

	/** The most entries the list may have; -1 for no limit. */
	public int getMaxEntries() {
		return -1;
	}

	/** The row limit the list names for itself; it does not cap the entries (getMaxEntries does). */
	public int getRowLimit() {
		return -1;
	}

	public boolean isMultiRow() {
		return true;
	}

	/** Hook that sets the values of a new list. */
	public void initDefaults() {
	}

	/** Hook run after a row changed; isRowCopy tells that it was copied from another row. */
	protected void onRowChanged(ValueModule source, int recordID, boolean isRowCopy) {
	}

	/** Hook run after a value of a sub-page changed. */
	public void onChildChanged(ValueModule child, TreeChangeEvent changeInfo) {
	}

	/** The declaration the sub-pages belong to. */
	public AbstractTaxData getRoot() {
		return getOwner();
	}

	/** The table the list shows; by default the directory table. */
	protected TableModel getTable() {
		return getDirectoryTable();
	}

	/** The identity of the list: its directory table. */
	public Object getValue() {
		return getDirectoryTable();
	}

	/** The table with a row for each sub-page, kept under "namespace.Directory". */
	public TableModel getDirectoryTable() {
		String key = joinKey(getNamespace(), "Directory");
		if (!hasValue(key))
			addValue(new TableModel(key));
		return getTableByKey(key);
	}

	public ValueModule getTableModule() {
		return this;
	}

	// ---- rows

	/** Makes the sub-page of a new row, unless the list is full; returns it or null. */
	public ValueModule createRow() {
		if (getMaxEntries() >= 0 && rows.size() >= getMaxEntries())
			return null;
		return createSubForm();
	}

	/** Appends the page of a row (none when the list was full). */
	public void addRow(ValueModule row) {
		if (row != null)
			insertRow(rows.size(), row);
	}

	/** Sets up the page of a new row once it is in the list (so it knows its index); locked stays locked. */
	public void initRow(ValueModule row, int index, boolean locked) {
		row.prepareValues();
		if (locked)
			row.setLocked(true);
	}

	/** Puts a row's page into the list; the table gets the row too, unless it has it already, and the count follows. */
	public void insertRow(int index, ValueModule row) {
		rows.add(index, row);
		TableModel table = getTable();
		changingTable = true;
		try {
			while (table.getRowCount() < rows.size())
				table.appendRow();
		} finally {
			changingTable = false;
		}
		FieldText.setRowCount(getRowCountField(), table.getRowCount());
		onRowChanged(row, index, false);
	}

	/**
	 * Takes a row's page out of the list; the table loses the row too, unless it has already, and
	 * the count follows. The listeners hear BEFORE_DELETE, then DELETED.
	 */
	public void removeRow(int index) {
		ValueModule row = rows.get(index);
		fire(row, DirectoryEvent.BEFORE_DELETE);
		rows.remove(index);
		TableModel table = getTable();
		changingTable = true;
		try {
			if (table.getRowCount() > rows.size())
				table.removeRow(index);
		} finally {
			changingTable = false;
		}
		FieldText.setRowCount(getRowCountField(), table.getRowCount());
		onRowChanged(null, index, false);
		fire(row, DirectoryEvent.DELETED);
	}

	private boolean changingTable;

	/** True while the list changes its table's rows itself (the row listener then stays out). */
	protected boolean isChangingTable() {
		return changingTable;
	}

	// ---- entries, as the bindings of the list see them

	public int size() {
		return rows.size();
	}

	public BindingPage getEntryAt(int index) {
		return (BindingPage) rows.get(index);
	}

	/** Adds an entry at the end and shows the rows anew; the listeners hear ADDED_AND_INITIALIZED. */
	public ValueModule addEntry() {
		ValueModule row = createRow();
		if (row != null) {
			addRow(row);
			initRow(row, rows.size() - 1, false);
			refreshView();
			fire(row, DirectoryEvent.ADDED_AND_INITIALIZED);
		}
		return row;
	}

	/** Removes an entry; the listeners hear BEFORE_DELETE, then DELETED. */
	public void removeEntry(int index) {
		removeRow(index);
	}

	public void moveEntry(int from, int to) {
		rows.add(to, rows.remove(from));
		onRowChanged(rows.get(to), to, false);
		changes.firePropertyChange("directory_moved", from, to);
	}

	public void refreshAt(int index) {
		rows.get(index).refreshCurrent();
	}

	/** The fewest entries the list keeps. */
	public int getMinSize() {
		return 0;
	}

	public String getOwnerKey() {
		return getNamespace();
	}

	/** The entry with the instance id, or null. */
	public ValueModule findItem(String id) {
		for (ValueModule row : rows)
			if (row.getInstanceId().equals(id))
				return row;
		return null;
	}

	public void addListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	private void fire(ValueModule row, DirectoryEvent event) {
		changes.firePropertyChange("directory_changed", row.getInstanceId(), event);
	}

	/** Tells the listeners of the list about the entry with that instance id. */
	public void fireRowEvent(String instanceId, DirectoryEvent event) {
		ValueModule row = findItem(instanceId);
		if (row != null)
			fire(row, event);
	}

	/** Shows the rows anew. */
	public void refreshView() {
		getTable().refreshRows();
	}

	/** Computes the list anew after its rows changed (its update hook). */
	public void recalculate() {
		onUpdate();
	}

	/** Marks the list as changed, so that the declaration is saved. */
	public void commitChanges() {
		setModified(true);
	}

	/** The number of rows, as a value of the list. */
	public BaseField getRowCountField() {
		return getNumberByKey(joinKey(getNamespace(), "RowCount"));
	}

	/** Shows the entry's title in its row of the table. */
	public void updateRow(BindingPage entry, int index) {
		if (index < getTable().getRowCount())
			getTable().getCell(index, "title").setValue(entry.getTitleField().getText());
	}

	public ValueModule getRow(int index) {
		return rows.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	public Iterator<ValueModule> rowIterator() {
		return new ArrayList<>(rows).iterator();
	}

	@Override
	public List<ValueModule> getChildren() {
		return new ArrayList<>(rows);
	}

	@Override
	public ValueModule getSubmodule(int index) {
		return index >= 0 && index < rows.size() ? rows.get(index) : null;
	}

	public int getSubmoduleCount() {
		return rows.size();
	}

	/** Gives the table a row for each sub-page and no more. */
	public void resetTables() {
		getTable().setRowCount(rows.size());
	}

	@Override
	public void resetDirectoryTables() {
		resetTables();
	}

	// ---- generation

	@Override
	public void initDialog() {
		// The directory table is the list's own, made without a form definition: no handlers.
		if (getDirectoryTable().getDescriptor() == null)
			getDirectoryTable().setHandlersRegistered(true);
		super.initDialog();
		allValuesHaveBeenGenerated();
	}

	/** Marks the list as complete: all rows and their values are there. */
	protected void allValuesHaveBeenGenerated() {
		generated = true;
	}

	public boolean isGenerated() {
		return generated;
	}

	// ---- the file

	/** Writes the list's own values, then the number of rows and each row's values. */
	@Override
	public void writeTo(java.io.DataOutputStream out) throws java.io.IOException {
		super.writeTo(out);
		out.writeInt(rows.size());
		for (ValueModule row : rows)
			row.writeTo(out);
	}

	/** Reads what writeTo wrote: the rows are made anew and prepared later with the list. */
	@Override
	public void readFrom(java.io.DataInputStream in) throws java.io.IOException {
		super.readFrom(in);
		int count = in.readInt();
		rows.clear();
		for (int i = 0; i < count; i++) {
			ValueModule row = createSubForm();
			insertRow(rows.size(), row);
			row.readFrom(in);
			row.setLoaded(true);
		}
	}
}
