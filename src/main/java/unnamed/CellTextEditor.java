package unnamed;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The CellTextEditor class extends BaseTableCellEditor 
 * to provide a text editor for table cells.
 * It handles the display and editing of text content within a table.
 * The class supports features such as alignment, a maximum length and custom key listeners.
 */
public class CellTextEditor extends BaseTableCellEditor {
    // Logger for this class
    private static final Logger LOG = Logger.getLogger(CellTextEditor.class.getName());
    
    // JTextField used for editing the cell text
    private JTextField textField = new JTextField();
    
    // JLabel used for displaying the cell text
    private JLabel label = new JLabel();
    
    // Custom key listener for handling keyboard events in the text field
    private TableEditorKeyListener keyHandler = new TableEditorKeyListener(this);

    // Flag to indicate if the editor is enabled
    private boolean enabled;

    // Flag to indicate if the rendered cell content should be cleared when not editing
    private boolean clearWhenIdle = false;

    // Maximum length passed to the text field document (0 means no limit)
    private int maxLength = 0;

    // Sets the alignment of the text in the editor and renderer
    private int alignment;
    
    // Indicates whether the editor is currently in editing mode
    private boolean editing;

    // Flag to lock the editor, preventing changes to node values
    private boolean locked;
    
    /**
     * Constructor to create a CellTextEditor with specified settings.
     * 
     * @param enabled Flag to enable or disable the editor.
     * @param clearWhenIdle Flag to clear the rendered text when not in editing mode.
     */
    public CellTextEditor(boolean enabled, boolean clearWhenIdle) {
        // Delegates with maxLength 0, so no length-limiting document is installed, and with left
        // alignment.
        this(enabled, clearWhenIdle, 0, JTextField.LEFT);
    }
    
    /**
     * Constructor to create a CellTextEditor with specified settings including alignment and max length.
     * 
     * @param enabled Flag to enable or disable the editor.
     * @param clearWhenIdle Flag to clear the rendered text when not in editing mode.
     * @param maxLength Maximum length allowed in the text field.
     * @param alignment The text alignment within the editor (e.g., LEFT, RIGHT, CENTER).
     */
    public CellTextEditor(boolean enabled, boolean clearWhenIdle, int maxLength, int alignment) {
        this.enabled = enabled;
        this.clearWhenIdle = clearWhenIdle;
        this.maxLength = maxLength;
        this.alignment = alignment;
        
        // Set the border for the label using the inherited method
        this.label.setBorder(getCellBorder());

        // Set text alignment for both the text field and the label
        this.textField.setHorizontalAlignment(alignment);
        this.label.setHorizontalAlignment(alignment);

        // Add action listener and key listener to handle editing events
        this.textField.addActionListener(this);
        this.textField.addKeyListener(keyHandler);

        // Ensure the label is opaque (non-transparent)
        label.setOpaque(true);

        // If a maxLength is specified, install a length-limiting document
        if (this.maxLength > 0) {
            // Only a positive maxLength replaces the field's default document. A value of 0 or
            // less leaves the field unlimited.
            this.textField.setDocument(new LimitedNumberDocument(this, this.maxLength));
        }
    }
    
    /**
     * Checks if the editor is locked. If locked, node values cannot be edited.
     * 
     * @return True if the editor is locked, false otherwise.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Sets the lock state of the editor.
     * 
     * @param locked The lock state to set.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    
    /**
     * Returns a component used to edit the cell's value.
     * 
     * @param table the JTable that owns the cell
     * @param value the value of the cell to be edited
     * @param isSelected true if the cell is selected, false otherwise
     * @param row the row of the cell to edit
     * @param column the column of the cell to edit
     * @return the component used for editing the cell
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        bindPosition(table, row, column);
        textField.setFont(table.getFont());

        // Set background and foreground colors based on renderer
        if (isUseFocusColors()) {
            textField.setBackground(getRendererBackground(table));
            textField.setForeground(getRendererForeground(table));
        }

        // Default to editable cell
        boolean editable = true;

        // Handle different types of cell value and set the editor field accordingly
        if (value instanceof ComboField) {
            // The first matching type wins. Only combo and node values can come out non-editable
            // here; plain values and nulls keep editable true.
            editable = (canEditCell((BaseField) value));
            textField.setText(((ComboField) value).getDisplayText());
            textField.setEditable(editable);
        }
        else if (value instanceof ChoiceField) {
            editable = false; // Choice fields are not editable via text input
            textField.setText(((ChoiceField) value).getDisplayText());
            textField.setEditable(false);
        }
        else if (value instanceof ReportNodeData) {
            // Handle ReportNodeData and set text accordingly
            ReportNodeData preNode = (ReportNodeData) value;
            if (preNode.getValue() == null) {
                textField.setText("");
            } else {
                // Node values must be Strings here; any other non-null type fails the cast.
                textField.setText((String) preNode.getValue());
            }
            // The lock only affects node values; combo fields ignore it.
            editable = !isLocked() && (canEditHolder(preNode));
            textField.setEditable(editable);
        }
        else if (value != null) {
            // Plain cell values must be Strings as well; another type fails the cast.
            textField.setText((String) value);
        } else {
            textField.setText("");
        }
        textField.setEditable(editable);
        
        // Selecting all existing text makes the first keystroke replace it. Empty text has nothing
        // to select.
        if (textField.getText().length() > 0) {
            textField.selectAll();
        }
        
        // Set the focus border for the editor component
        textField.setBorder(getFocusBorder());
        // Must run after the type branches, because the caret depends on the editable flag
        // computed there. Enabled state is applied next, independently of editable.
        applyCaret(textField, editable);
        
        // Set the enabled state of the editor based on whether it's enabled
        textField.setEnabled(enabled);
        
        return textField;
    }
    
    /**
     * Returns the value entered in the editor.
     * This method is called by the table after the editing is done to retrieve the new value.
     * 
     * @return the text entered in the text field
     */
    @Override
    public Object getCellEditorValue() {
        // Always yields a String, even when the edited value was a ComboField or ReportNodeData.
        return textField.getText();
    }
    
    /**
     * Returns a component used to render the cell.
     * Customizes the cell's renderer based on value types and selection state.
     * 
     * @param table the JTable that owns the cell
     * @param value the value of the cell to be rendered
     * @param isSelected true if the cell is selected, false otherwise
     * @param hasFocus true if the cell has focus, false otherwise
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     * @return the component used for rendering the cell
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
        // Holds the node's read-only state and stays false for other values. It must be read
        // before the value is replaced by its inner value below. The String renderer is then used
        // so text formatting matches plain text cells.
        boolean modified = false;
        
        // Check whether the ReportNodeData is read-only
        if (value instanceof ReportNodeData) {
            ReportNodeData oh = (ReportNodeData) value;
            modified = oh.isReadOnly();
        }

        // Extract value from BaseField or ReportNodeData
        if (value instanceof BaseField) {
            value = ((BaseField) value).getValue();
        }
        else if (value instanceof ReportNodeData) {
            ReportNodeData nd = (ReportNodeData) value;
            value = nd.getValue();
        }
        
        // Get the default renderer for the value and customize it
        Component c = table.getDefaultRenderer(String.class).getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        
        // Handle rendering if the component is a JLabel
        if (c instanceof JLabel) {
            // One label instance serves every cell, so each property that varies per cell has to
            // be set again on every call.
            label.setText(((JLabel) c).getText());
            label.setHorizontalAlignment(alignment);
            label.setEnabled(enabled);
            styleLabel(label, table, isSelected);

            // Clear the label text when idle if clearWhenIdle is true
            if (clearWhenIdle) {
                // Text is cleared only outside editing, but opacity is dropped in both cases.
                if (!editing) {
                    label.setText("");
                }
                label.setOpaque(false);
            }

            // Set background color for read-only or non-editable cells when the inherited flag is set
            if (getSelected()) {
                // The highlight colour applies only when the inherited selected flag is set and
                // the cell is read-only or not editable.
                if (modified || !table.isCellEditable(row, column)) {
                    label.setOpaque(true);
                    label.setBackground(getModClearColor(table));
                }
            }

            // Renderers that are not JLabels are returned unchanged, without alignment, enabled
            // state or idle clearing.
            return label;
        }
        return c;
    }
    
    /**
     * Sets the editing state of the editor. If the editor is in editing mode,
     * it forces alignment to the center.
     * 
     * @param editing true if the editor is in editing mode, false otherwise
     */
    public void setEditing(boolean editing) {
        // Only true changes alignment; passing false keeps CENTER. The new alignment reaches the
        // renderer label only, since the text field's alignment is set just in the constructor.
        this.editing = editing;
        if (this.editing) {
            this.alignment = JTextField.CENTER;
        }
    }
}
