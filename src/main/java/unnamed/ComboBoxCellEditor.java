/*
 * Edits and renders table cells whose values come from a list of codes with optional display
 * labels. Editing goes through one ComboBoxField. Before it is shown, that field is bound to a
 * BaseField, a ReportNodeData or a plain value. stopCellEditing commits the combo's selection
 * before the base class ends the edit, so getCellEditorValue then reads the committed choice.
 * Rendering takes its text from the table's default String renderer and copies it into a private
 * label, so this class controls alignment and styling. For a non-editable combo, toDisplayString
 * maps a stored code to its label.
 */
package unnamed;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ComboBoxCellEditor extends BaseTableCellEditor {

    private static final Logger logger = Logger.getLogger(ComboBoxCellEditor.class.getName());
    protected ComboBoxField comboBox;
    private JLabel label = new JLabel();
    protected DefaultComboBoxModel model = null;
    private boolean enabled;
    private TableEditorKeyListener keyHandler;
    /**
     * Mirrors the editable constructor argument.
     */
    private boolean lenient = false;
    private boolean ignoreCase = false;

    /**
     * Creates the editor with the given data for the list options.
     */
    public ComboBoxCellEditor(String[] data, String[] labels, boolean isRequired, boolean enabled) {
        // Delegates with editable and ignoreCase both false.
        this(data, labels, isRequired, enabled, false, false);
    }

    public ComboBoxCellEditor(String[] data, 
                              String[] labels, 
                              boolean isRequired, 
                              boolean enabled, 
                              boolean editable, 
                              boolean ignoreCase) {
        this.keyHandler = new TableEditorKeyListener(this);
        this.enabled = enabled;
        this.lenient = editable;
        this.ignoreCase = ignoreCase;
        comboBox = new ComboBoxField("", data, labels, editable, isRequired, ignoreCase);
        // The client property and key listener are set on the combo and, when it is editable, on
        // its editor component too. Keys typed in the text editor therefore reach the table's key
        // handling as well.
        comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        comboBox.setTableCellEditor(true);
        comboBox.addKeyListener(keyHandler);

        if (comboBox.isEditable()) {
            ComboBoxEditor c = comboBox.getEditor();
            if (c instanceof JComponent) {
                ((JComponent) c).putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
                ((JComponent) c).addKeyListener(keyHandler);
            }
        }
        // The label is opaque so its background colour is painted; the border comes from the base
        // class.
        label.setBorder(getCellBorder());
        label.setOpaque(true);
    }

    /**
     * {@inheritDoc}
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        bindPosition(table, row, column);
        if (value instanceof BaseField) {
            // The value type decides both binding and editability: wrapped cells use their own
            // edit rules, and plain values fall back to the constructor's enabled flag.
            comboBox.bindField((BaseField)value);
            comboBox.setEnabled(canEditCell((BaseField)value));
        } else if (value instanceof ReportNodeData) {
            comboBox.bindHolder((ReportNodeData)value);
            comboBox.setEnabled(canEditHolder((ReportNodeData)value));
        } else {
            comboBox.bindValue(value);
            comboBox.setEnabled(enabled);
        }
        if (isUseFocusColors()) {
            comboBox.setBackground(getRendererBackground(table));
            comboBox.setForeground(getRendererForeground(table));
        }
        // The focus border is always applied, while colours change only when focus colours are in
        // use.
        comboBox.setBorder(getFocusBorder());
        return comboBox;
    }

    /** {@inheritDoc} */
    public boolean stopCellEditing() {
        // Must run before super.stopCellEditing(), which ends the edit and leads the table to read
        // getCellEditorValue, so the table reads the committed selection.
        comboBox.commitSelection();
        return super.stopCellEditing();
    }

    /** {@inheritDoc} */
    public Object getCellEditorValue() {
        return comboBox.getSelectedValue();
    }

    /**
     * {@inheritDoc}
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean modified = false;
        // In this renderer, "modified" means the holder is read-only; it only selects the
        // mod-clear background below.
        if (value instanceof ReportNodeData) {
            modified = ((ReportNodeData)value).isReadOnly();
        }
        String text = toDisplayString(value);
        TableCellRenderer defaultRenderer = table.getDefaultRenderer(String.class);
        Component comp = defaultRenderer.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // Only the text is taken from the default renderer's JLabel, so the private label keeps
        // this editor's alignment; any other component type is returned unchanged.
        if (comp instanceof JLabel) {
            label.setText(((JLabel)comp).getText());
            label.setEnabled(enabled);
            styleLabel(label, table, isSelected);
            // When getSelected() is set and the cell is read-only or not editable, the label is
            // repainted with the mod-clear colour.
            if (getSelected() && (modified || !table.isCellEditable(row, column))) {
                label.setOpaque(true);
                label.setBackground(getModClearColor(table));
            }
            return label;
        }
        return comp;
    }

    /** Returns the text to show for the given cell value. */
    protected String toDisplayString(Object value) {
        // Only a ReportNodeData supplies a value; for anything else valueToUse stays null and the
        // result is an empty string.
        Object valueToUse = null;
        if (value instanceof ReportNodeData) {
            valueToUse = ((ReportNodeData)value).getValue();
        }
        String text = "";
        // An editable combo shows the raw value as it is, without mapping codes to labels.
        if (comboBox.isEditable()) {
            if (valueToUse != null) {
                text = String.valueOf(valueToUse);
            }
            return text;
        }
        String[] data = null;
        String[] labels = null;
        if (value instanceof ReportNodeData) {
            ComboOptions comboOptions = ((ReportNodeData)value).getAttribute(ComboOptions.class);
            if (comboOptions != null) {
                data = comboOptions.getCodes();
                labels = comboOptions.getLabels();
            }
        }
        // Falls back to the raw string when codes are being shown, when the holder has no
        // ComboOptions, or when the value is not a String.
        if (comboBox.isShowingCodes() || (data == null || labels == null || !(valueToUse instanceof String))) {
            if (valueToUse != null && valueToUse instanceof String) {
                text = (String)valueToUse;
            }
            return text;
        }
        // Matching ignores case and relies on labels lining up index by index with data. For
        // example, codes {"A","B"} with labels {"Alpha","Beta"} turn the value "b" into "Beta". If
        // no code matches, the result stays the empty string.
        for (int i = 0; i < data.length; i++) {
            if (data[i].equalsIgnoreCase((String)valueToUse)) {
                return labels[i];
            }
        }
        return text;
    }

    /**
     * Left alignment of text.
     */
    public void alignLeft() {
        label.setHorizontalAlignment(JLabel.LEFT);
    }

    /**
     * Center alignment of text.
     */
    public void alignCenter() {
        label.setHorizontalAlignment(JLabel.CENTER);
    }

    /**
     * Right alignment of text.
     */
    public void alignRight() {
        label.setHorizontalAlignment(JLabel.RIGHT);
    }

    /**
     * Sets the alignment to text.
     * @param alignment the value of alignment
     */
    public void setAlignment(int alignment) {
        // Only JLabel.LEFT, CENTER and RIGHT change the alignment; any other value is ignored.
        switch (alignment) {
        case JLabel.LEFT:
            alignLeft();
            break;
        case JLabel.CENTER:
            alignCenter();
            break;
        case JLabel.RIGHT:
            alignRight();
            break;
        default:    
        }
    }
}
