/*
 * Base class for the search dialog tables. It fixes single-row selection, drops in-progress
 * selection events and hands each settled one to the subclass's onSelectionChanged. setData pushes
 * new row lists into its BaseTableModel.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public abstract class BaseTable<T> extends ConfigurableTable {

	protected Component owner;
	protected BaseTableModel<T> model;
	/**
	 * Read by subclasses: true makes their owner callbacks run later through invokeLater, and
	 * false runs them inside the selection event.
	 */
	protected boolean notify;

	public BaseTable(Component owner, BaseTableModel<T> model) {
		super(model);
		notify = true;
		this.owner = owner;
		this.model = model;
		configureTable();
	}

	@Override
	protected void configureTable() {
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips events fired while the selection is still adjusting, so one selection produces one
		// callback.
		if (e.getValueIsAdjusting()) return;
		super.valueChanged(e);
		if (owner instanceof BaseSearchDialog) {
			onSelectionChanged(e);
		}
	}

	protected BaseSearchDialog getOwner() {
		if (owner instanceof BaseSearchDialog) {
			return (BaseSearchDialog)owner;
		}
		return null;
	}

	/**
	 * Callback for row selection
	 */
    public abstract void onSelectionChanged(ListSelectionEvent e);

	/**
	 * Also updates the table
	 */
	public void setData(List<T> rows) {
		model.setRows(rows);
		model.fireTableDataChanged();
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

    public boolean isNotify() {
        return notify;
    }

}
