package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Generic base class for listeners on the row events of a directory table.
 * Together with {@link AbstractCellEventListener} it allows to listen on directory changes in a generic
 * way. The listener registers itself ahead of all other listeners of the table.
 */
public abstract class AbstractRowEventListener implements PropertyChangeListener {
    
    private static final Logger logger = Logger.getLogger(AbstractRowEventListener.class.getName());

    protected DirectoryNode dagModel;
    private List<String> clipboardNames = new ArrayList<String>();

    /**
	 * Creates a new abstract row event listener and registers it on the
	 * directory table of the given model.
	 * 
	 * @param dagModel
	 *            the dag model implementation providing a directory table.
	 */
    public AbstractRowEventListener(DirectoryNode dagModel) {
        // Rows, cells and the view are synchronized before listening starts. Recalculation runs
        // only if the model is dirty. A missing directory table throws IllegalArgumentException.
        this.dagModel = dagModel;

        TableModel tableModel = getDirectoryTable();

        if(tableModel == null) {
            throw new IllegalArgumentException("directory table was not initialized, " +
                                               "did you call super.prepareValues() in your local overwrite?");
        }

        refreshRows();

        refreshCells();

        this.dagModel.refreshView();

        if(this.dagModel.isDirty()) {
            this.dagModel.recalculate();
        }

        replaceListeners(tableModel);
    }

    /**
     * All listeners are removed, this one is added, and the others are re-added. This listener is
     * then registered first, and the others keep their relative order.
     */
    private void replaceListeners(TableModel tableModel) {
        PropertyChangeListener[] listeners = tableModel.getPropertyChangeListeners();
        for(PropertyChangeListener l : listeners) {
            tableModel.removePropertyChangeListener(l);
        }
        tableModel.addPropertyChangeListener(this);
        for(PropertyChangeListener l : listeners) {
            tableModel.addPropertyChangeListener(l);
        }
    }

    /**
     * Listener method which is invoked when a row event occured within the directory table (which is exposed by the
     * {@link DirectoryNode} base class.
     *
     * @param evt the row event event.
     * @see #getDirectoryTable()
     */
    protected abstract void onRowEvent(PropertyChangeEvent evt);

    /**
     * Accesses the directory table of the dag model.
     *
     * @return the dag table.
     */
    protected TableModel getDirectoryTable() {
        return dagModel.getTable();
    }

    /**
     * { @inheritDoc }
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        com.beltavia.app.tool.BusyState.enter();
        try {

        handleRowEvent(evt);

        refreshRows();

        refreshCells();

        dagModel.refreshView();

        dagModel.recalculate();

        dagModel.commitChanges();

        onRowEvent(evt);

        } finally {
            com.beltavia.app.tool.BusyState.exit();
        }
    }

    private void handleRowEvent(PropertyChangeEvent evt) {

        // -1 marks an event without an Integer index.
        int row = -1;
        int oldRow = -1;

        if (evt.getNewValue() instanceof Integer) {
            row = (Integer) evt.getNewValue();
        }

        if (evt.getOldValue() instanceof Integer) {
            oldRow = (Integer) evt.getOldValue();
        }

        TableModel tableModel = getDirectoryTable();

        /* row event handling to manage the cache in the DatagroupNode */
        if (evt.getPropertyName().equalsIgnoreCase("row_added")) {
            // A new row is appended only when the table has more rows than the model. The row at
            // the event index is then initialized.
            if (tableModel.getRowCount() > dagModel.getRowCount()) {
                // the table has more rows than the model: append a new row
                dagModel.addRow(dagModel.createRow());
            }

            ValueModule dcc = dagModel.getRow(row);
            dagModel.initRow(dcc, row, true);

            dagModel.fireRowEvent(dcc.getInstanceId(), DirectoryEvent.ADDED_AND_INITIALIZED);

        } else if (evt.getPropertyName().equalsIgnoreCase("row_inserted")) {
            ValueModule dcc = dagModel.createRow();

            // Pasted rows take the serialized clipboard entries in FIFO order. Empty entries are
            // skipped, and restored rows are locked. The duplicate-id check runs before insertRow,
            // so the new row is not compared with itself.
            if (tableModel.isPasting()) {
                // handle paste action
                if (clipboardNames.size() > 0) {
                    String v = clipboardNames.remove(0);
                    // kept for the next paste of the same copy
                    clipboardNames.add(v);
                    // assert non-empty property
                    if (StringUtils.isNotEmpty(v)) {
                        dcc.deserializeFromString(v);
                        dcc.setLocked(true);
                    }
                }
                applyClipboardName(dcc);
            }
           dagModel.insertRow(row, dcc);
            dagModel.initRow(dcc, row, dcc.isLocked());

            dagModel.fireRowEvent(dcc.getInstanceId(), DirectoryEvent.INSERTED_AND_INITIALIZED);

        } else if (evt.getPropertyName().equalsIgnoreCase("row_deleted")) {
            // Deletions without an old index are ignored.
            if (oldRow != -1) {
                dagModel.removeRow(oldRow);
            }
        } else if (evt.getPropertyName().equalsIgnoreCase("row_moved")) {
            dagModel.moveEntry(oldRow, row);
        } else if (evt.getPropertyName().equalsIgnoreCase("row_prepare_to_clipboard")
                && oldRow != -1 && dagModel.getRow(oldRow) != null) {
            // a new copy (its first row at position 0) replaces the last one
            if (row == 0) {
                clipboardNames.clear();
            }
            // push on
            clipboardNames.add(dagModel.getRow(oldRow).serializeToString());
        }
    }

    /**
     * Instance ids are compared case-insensitively. The first match resets the id of the new row.
     */
    private void applyClipboardName(ValueModule dcc) {
        Iterator<ValueModule> rows = dagModel.rowIterator();
        while (rows.hasNext()) {
            ValueModule next = rows.next();
            if (dcc.getInstanceId().equalsIgnoreCase(next.getInstanceId())) {
                dcc.resetInstanceId();
                break;
            }
        }
    }

    private void refreshRows() {
        FieldText.setRowCount(dagModel.getRowCountField(), dagModel.getTable()
                .getRowCount());
    }

    private void refreshCells() {
        for (int i = 0; i < dagModel.getRowCount(); i++) {
            BindingPage dfc = (BindingPage) dagModel.getRow(i);
            dagModel.updateRow(dfc, i);
        }
    }
}
