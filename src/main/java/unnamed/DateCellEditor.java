/*
 * Edits and renders date table cells. Editing uses a FocusSelectTextField whose default, display
 * and edit formatters are all one DateFieldFormatter, so typed and rendered text follow the same
 * pattern. The field is loaded from a DateCell, a ReportNodeData or a raw value. For a
 * ReportNodeData, a DateRange attribute also sets the formatter's minimum, maximum and
 * restriction. getCellEditorValue commits the text before returning the parsed value. Rendering
 * formats through the same formatter and copies the text into a private, centred label.
 */
package unnamed;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;

public final class DateCellEditor extends BaseTableCellEditor {

    private static final Logger logger = Logger.getLogger(DateCellEditor.class.getName());

    /** The date field. */
    private DateFieldFormatter dateField;

    /** The textfield to edit the content of a cell. */
    private FocusSelectTextField textField;

    /** To display the content of a cell when in "view" mode. */
    private JLabel label;

    private boolean enabled = true;

    private TableEditorKeyListener keyHandler;

    /**
     * Constructor without a date pattern.
     */
    public DateCellEditor(DateFieldFormatter dateField, boolean enabled) {
        // A null pattern means that, when dateField is also null, the built formatter gets no
        // SimpleDateFormat.
        this(dateField, enabled, null);
    }

    /**
     * Constructor.
     */
    public DateCellEditor(DateFieldFormatter dateField, boolean enabled, String datePattern) {

        this.textField = new FocusSelectTextField();
        this.label = new JLabel();
        this.keyHandler = new TableEditorKeyListener(this);

        // With no formatter passed in, one is built around a new JFormattedTextField. An empty or
        // invalid pattern is dropped rather than failing construction, which leaves the date
        // format null.
        if (dateField == null) {
            SimpleDateFormat dateFormat = null;

            if (datePattern != null && datePattern.length() > 0) {
                try {
                    dateFormat = new SimpleDateFormat(datePattern);
                } catch (IllegalArgumentException iae) {
                    dateFormat = null;
                }
            }

            this.dateField = new DateFieldFormatter(new JFormattedTextField(), null, dateFormat);

        } else {
            this.dateField = dateField;
        }

        this.enabled = enabled;

        // The same formatter instance serves as default, display and edit formatter.
        textField.setFormatterFactory(new DefaultFormatterFactory(this.dateField, this.dateField, this.dateField));
        textField.setToolTipText(this.dateField.getToolTip());
        // With COMMIT, valid text is parsed into the value when focus leaves; invalid text stays
        // in the field and the value is left unchanged.
        textField.setFocusLostBehavior(JFormattedTextField.COMMIT);

        label.setBorder(getCellBorder());

        textField.setHorizontalAlignment(JFormattedTextField.CENTER);
        textField.addActionListener(this);
        textField.addKeyListener(keyHandler);

        label.setOpaque(true);
    }

    /** {@inheritDoc} */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        bindPosition(table, row, column);
        boolean editable = true;

        if (value instanceof DateCell) {
            DateCell cell = (DateCell) value;

            if (cell.isEmpty()) {
                textField.setValue(null);
                textField.setText("");
            } else {
                // The cell's date is cloned before it goes to the field, so the field never holds
                // the cell's own Date object.
                textField.setValue(cell.getDate().clone());
            }

            editable = canEditCell(cell);
            textField.setEditable(editable);
            cell = null;

        } else if (value instanceof ReportNodeData) {
            ReportNodeData reportNodeData = (ReportNodeData) value;
            if (reportNodeData.isEmpty()) {
                textField.setValue(null);
                textField.setText("");
            } else {
                textField.setValue(reportNodeData.getValue());
            }

            editable = canEditHolder(reportNodeData);
            textField.setEditable(editable);

            // Limits are set on the shared formatter only when a DateRange exists; a holder
            // without one keeps the limits left by the previous cell.
            DateRange dateRange = reportNodeData.getAttribute(DateRange.class);
            if (dateRange != null) {
                dateField.setMinDate(dateRange.getMinDate());
                dateField.setMaxDate(dateRange.getMaxDate());

                if (dateRange.getRestriction() != null) {
                    // Restricted becomes true exactly when a restriction object is present.
                    dateField.setRestricted(dateRange.getRestriction() != null);
                } else {
                    dateField.setRestricted(false);
                }
            }

            dateRange = null;

        } else {
            // Other values go straight into the field; the field's editable flag is not touched
            // here, so it keeps the state from the previous cell.
            textField.setValue(value);
        }

        if (isUseFocusColors()) {
            textField.setBackground(getRendererBackground(table));
            textField.setForeground(getRendererForeground(table));
        }

        textField.setBorder(getFocusBorder());
        // The computed editability is passed on, so the caret choice follows the same rule as
        // setEditable.
        applyCaret(textField, editable);

        // The constructor flag applies to every cell: a disabled editor stays disabled even for
        // cells that are editable.
        textField.setEnabled(enabled);

        return textField;
    }

    /** {@inheritDoc} */
    public Object getCellEditorValue() {
        // Committing first means text still being typed is parsed before the value is read.
        commitText();
        return textField.getValue();
    }

    /** Forces a commit of the text. */
    public void commitText() {
        // Empty text clears the value, so an emptied cell yields null rather than the previous
        // date; if commitEdit then rejects the empty text, the value is already null.
        if (textField.getText().length() == 0) {
            textField.setValue(null);
        }
        try {
            // A ParseException leaves the field's last valid value in place.
            textField.commitEdit();
        } catch (java.text.ParseException pe) {
            // Invalid date errors are not handled here.
        }
    }

    /** {@inheritDoc} */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean required = false;
        boolean modified = false;

        if (value instanceof ReportNodeData) {
            modified = ((ReportNodeData) value).isReadOnly();
            // A required holder gets requiredIcon on the label; a read-only one only gets the
            // mod-clear background.
            required = ((ReportNodeData) value).isRequired();
        }

        // Text stays empty for empty cells, for dates the formatter rejects, and for any type
        // other than DateCell, ReportNodeData or Date.
        String text = "";
        if (value instanceof DateCell) {
            DateCell cell = (DateCell) value;
            if (!cell.isEmpty()) {
                try {
                    text = textField.getFormatter().valueToString(cell.getDate());
                } catch (ParseException pe) {
                    // Invalid date errors are not handled here.
                }
            }
            cell = null;
        } else if (value instanceof ReportNodeData) {
            ReportNodeData reportNodeData = (ReportNodeData) value;
            if (!reportNodeData.isEmpty()) {
                try {
                    text = textField.getFormatter().valueToString(reportNodeData.getValue());
                } catch (ParseException pe) {
                    // Invalid date errors are not handled here.
                }
            }
            reportNodeData = null;
        } else if (value instanceof Date) {
            try {
                text = textField.getFormatter().valueToString(value);
            } catch (ParseException pe) {
                // Invalid date errors are not handled here.
            }
        }

        TableCellRenderer defaultRenderer = table.getDefaultRenderer(String.class);
        Component comp = defaultRenderer.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);

        if (comp instanceof JLabel) {
            this.label.setText(((JLabel) comp).getText());
            // Centring is reapplied on every render because the one label is reused for all cells.
            this.label.setHorizontalAlignment(JLabel.CENTER);

            this.label.setIcon(required ? requiredIcon : null);
            this.label.setEnabled(enabled);
            styleLabel(label, table, isSelected);

            // When getSelected() is set and the holder is read-only or the cell is not editable,
            // the mod-clear colour replaces the styled background.
            if (getSelected() && (modified || !table.isCellEditable(row, column))) {
                this.label.setOpaque(true);
                this.label.setBackground(getModClearColor(table));
            }

            return this.label;
        }

        return comp;
    }
}
