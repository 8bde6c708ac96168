/*
 * Edits and renders boolean table cells, using one check box for editing and the table's default
 * Boolean renderer for display. A cell value can arrive as a BooleanCell, a ReportNodeData or a
 * bare Boolean. Each of these paths reads the boolean and decides whether the cell may change. A
 * click on the check box ends editing at once in actionPerformed, so there is no separate commit
 * step, and the table selection then returns to the edited cell.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;

public class BooleanCellEditor extends BaseTableCellEditor {

    private static final Logger logger = Logger.getLogger(BooleanCellEditor.class.getName());
    /**
     * Fully transparent white (alpha 0), used as the rendered background when isTransparent()
     * returns false.
     */
    private static Color transparentColor = new Color(255, 255, 255, 0);

    private JCheckBox checkBox;
    private boolean editable;
    private TableEditorKeyListener keyHandler;

    public BooleanCellEditor(boolean editable) {
        super();
        this.keyHandler = new TableEditorKeyListener(this);
        this.checkBox = new JCheckBox();
        this.editable = editable;
        checkBox.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
        checkBox.setHorizontalAlignment(JCheckBox.CENTER);
        checkBox.setBackground(UIManager.getColor("TextField.selectionBackground"));
        // The editor listens to its own check box, so each toggle commits immediately through
        // actionPerformed.
        checkBox.addActionListener(this);
        checkBox.addKeyListener(keyHandler);
    }

    /**
     * {@inheritDoc}
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Records table, row and column first, because actionPerformed later reads them back
        // through getTable(), getRow() and getColumn().
        bindPosition(table, row, column);
        checkBox.setForeground(getRendererForeground(table));
        if (value instanceof BooleanCell) {
            checkBox.setSelected(((BooleanCell) value).getBooleanValue());
            checkBox.setEnabled(canEditCell((BaseField) value));
        } else if (value instanceof ReportNodeData) {
            ReportNodeData rnd = (ReportNodeData) value;
            Boolean boolValue = (Boolean) rnd.getValue();
            // A null value leaves the check box with the selected state and enabled flag set by
            // the previous cell.
            if (boolValue != null) {
                checkBox.setSelected(boolValue.booleanValue());
                checkBox.setEnabled(canEditHolder((ReportNodeData) value));
            }
        } else {
            // Any other value must be a non-null Boolean for this cast and unboxing to succeed;
            // editability then comes from the constructor flag.
            checkBox.setSelected(((Boolean) value).booleanValue());
            checkBox.setEnabled(editable);
        }
        return checkBox;
    }

    /** {@inheritDoc} */
    public Object getCellEditorValue() {
        // Always a plain Boolean, even when the cell passed in was a BooleanCell or
        // ReportNodeData.
        return new Boolean(checkBox.isSelected());
    }

    /**
     * {@inheritDoc}
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Starts from the constructor flag; a BaseField or ReportNodeData replaces it with its own
        // read-only state and is unwrapped to its raw value for the default renderer.
        boolean enabled = editable;
        if (value instanceof BaseField) {
            BaseField baseField = (BaseField) value;
            enabled = !baseField.isReadOnly();
            value = baseField.getValue();
        } else if (value instanceof ReportNodeData) {
            ReportNodeData reportNodeData = (ReportNodeData) value;
            enabled = !reportNodeData.isReadOnly();
            value = reportNodeData.getValue();
        }

        // Cells the table will not edit never draw the focus indicator.
        if (!table.isCellEditable(row, column)) {

            hasFocus = false;
        }

        Component comp = table.getDefaultRenderer(Boolean.class).getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);

        // Set after the default renderer returns, because JTable reuses one renderer component for
        // every Boolean cell and it keeps whatever was set last.
        comp.setEnabled(enabled);

        if (isTransparent()) {
            if (isSelected && isUseFocusColors()) {
                comp.setBackground(getRendererBackground(table));
                comp.setForeground(getRendererForeground(table));
            } else {
                comp.setBackground(getCellBackground(table));
                comp.setForeground(getCellForeground(table));
            }
        } else {
            comp.setBackground(transparentColor);
            if (isSelected && isUseFocusColors()) {
                comp.setForeground(getRendererForeground(table));
            } else {
                comp.setForeground(getCellForeground(table));
            }

        }

        // Runs last so that the mod-clear background overrides the colours above whenever
        // getSelected() is set and the cell is read-only or not editable.
        if (getSelected() && (!enabled || !table.isCellEditable(row, column))) {
            comp.setBackground(getModClearColor(table));
        }

        return comp;
    }

    public void actionPerformed(ActionEvent event) {
        // Commits first and then reselects the same cell, so the selection stays on the row and
        // column recorded by bindPosition.
        stopCellEditing();
        getTable().changeSelection(getRow(), getColumn(), false, false);
    }
}
