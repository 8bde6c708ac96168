/*
 * One object serves as both editor and renderer for Boolean table cells. Editing uses a single
 * centered, black-bordered, yellow check box whose click ends editing at once. Rendering borrows
 * the table's default Boolean renderer and switches it on or off by whether the cell is editable.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Check box editor and renderer for boolean table cells.
 */
class CheckBoxCellEditor
extends AbstractCellEditor
implements ActionListener, TableCellEditor, TableCellRenderer {
    
	private static final Logger logger = Logger.getLogger(CheckBoxCellEditor.class.getName());

	/**
	 * The embedded JCheckBox.
	 */
	private JCheckBox checkBox;
	
	/**
	 * The same check box is reused for every edited cell. Registering this object as its listener
	 * makes a single click commit the value through actionPerformed.
	 */
	public CheckBoxCellEditor() {
		this.checkBox = new JCheckBox();
		this.checkBox.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		this.checkBox.setBackground(Color.YELLOW);
		this.checkBox.addActionListener(this);
	}
	
	// Interface TableCellEditor *****************************************
	
	/**
	 * Prepares the editor for the given cell value.
	 */
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
			// Expects a non-null Boolean. Any other value type fails the cast with
			// ClassCastException, and null fails with NullPointerException.
			checkBox.setSelected(((Boolean) value).booleanValue());
			return checkBox;
	}

	public Object getCellEditorValue() {
		return new Boolean(checkBox.isSelected());
	}

	// Interface TableCellRenderer ***************************************
	
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
			
			// The default renderer hands back one shared component for all cells. That is why the
			// enabled state is set on both branches: otherwise a greyed-out state from one cell
			// would carry over to the next.
			Component component = table.getDefaultRenderer(
				Boolean.class).getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			if (table.isCellEditable(row, column)) {
				component.setEnabled(true);
				if (hasFocus) {
					component.setBackground(Color.YELLOW);
				}
			} else {
				component.setEnabled(false);
			}
			return component;
	}
	
	// Interface ActionListener ******************************************
	
	public void actionPerformed(ActionEvent e) {
		// stopCellEditing tells the table that editing has ended, and the table then reads the new
		// value from getCellEditorValue.
		stopCellEditing();
	}

}
