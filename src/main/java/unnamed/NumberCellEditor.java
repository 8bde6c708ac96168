/*
 * Edits and renders numeric table cells, formatted by a rounding-mode code looked up through
 * NumberRoundingMode. The constructor installs a formatter factory with a display formatter and a
 * NumericOnlyFormatter for editing; the edit formatter carries default minimum and maximum bounds.
 * When editing starts, the NumericTextField is bound to an EditableCell, a ReportNodeData or a
 * plain value. A holder's NumberRange can replace the bounds for that edit through applyRange.
 * getCellEditorValue runs commitNumber, which can turn the typed number negative before the field
 * commits. Rendering formats the value with the field's formatter and styles a private label for
 * read-only, inactive, error and bold cases.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;

public class NumberCellEditor extends BaseTableCellEditor {

    private static final Logger logger = Logger.getLogger(NumberCellEditor.class.getName());

    /**
     * True if the report is set to show negative numbers with leading "-".
     */
    private boolean showNegatives = true;
        
    /**
     * The rounding mode. Value codes should be accessed using NumberRoundingMode enum class.
     */
    private int roundingMode = NumberRoundingMode.NOT_ROUND.getCode();

    private boolean enabled = true;
    /**
     * When true, commitNumber rewrites the typed number as the negative of its absolute value
     * before committing, and the field is put in absolute-value mode.
     */
    private boolean negateOnCommit = false;
    private boolean boldFont = false;

    private NumericTextField textField;
    private JLabel label;
    private TableEditorKeyListener keyHandler;
    /**
     * Zero or less means no length limit; a positive value installs a LimitedNumberDocument.
     */
    private int maxLength = 0;
    /**
     * Bounds given to the constructor; NaN means no bound.
     */
    private double defaultMin = Double.NaN;
    private double defaultMax = Double.NaN;
    /**
     * Bounds from the current ReportNodeData's NumberRange, reset to NaN when it has none; in
     * applyRange they take precedence over the defaults.
     */
    private double cellMin = Double.NaN;
    private double cellMax = Double.NaN;

    public NumberCellEditor(int roundingMode, boolean enabled, boolean boldFont) {
        // Defaults: no forced negation, and negative numbers shown.
        this(roundingMode, enabled, boldFont, false, true);
    }

    public NumberCellEditor(int roundingMode, boolean enabled, boolean boldFont, boolean negateOnCommit, boolean showNegatives) {
        // The ROUND_INTEGER mode is left-justified and every other mode right-justified, with no
        // length limit and no bounds.
        this(roundingMode, 
             enabled, 
             boldFont, 
             negateOnCommit, 
             showNegatives, 
             roundingMode == NumberRoundingMode.ROUND_INTEGER.getCode() ? SwingConstants.LEFT : SwingConstants.RIGHT, 
             0, 
             Double.NaN, 
             Double.NaN);
    }

    public NumberCellEditor(int roundingMode, 
                            boolean enabled, 
                            boolean boldFont, 
                            boolean negateOnCommit, 
                            boolean showNegatives, 
                            int justification, 
                            int maxLength, 
                            double min, 
                            double max) {
        this.textField = new NumericTextField();
        this.label = new JLabel();
        this.keyHandler = new TableEditorKeyListener(this);

        this.showNegatives = showNegatives;
        this.negateOnCommit = negateOnCommit;
        this.roundingMode = roundingMode;
        this.enabled = enabled;
        this.boldFont = boldFont;
        this.maxLength = maxLength;
        this.defaultMin = min;
        this.defaultMax = max;

        // The formatters read showNegatives, defaultMin and defaultMax, so those fields must be
        // assigned before this call.
        updateFormatter(this.roundingMode);

        textField.setSuspended(isEditBlocked());
        textField.setAllowMinus(showNegatives);
        textField.setAbsoluteValue(negateOnCommit);
        textField.setFocusLostBehavior(JFormattedTextField.COMMIT);
        label.setBorder(getCellBorder());
        textField.setHorizontalAlignment(justification);
        label.setHorizontalAlignment(justification);
        textField.addActionListener(this);
        textField.addKeyListener(keyHandler);
        label.setOpaque(true);

        if (this.maxLength > 0) {
            // The document is replaced only when a limit is given, and the editor itself is passed
            // to the new document.
            textField.setDocument(new LimitedNumberDocument(this, this.maxLength, true));
        }
    }

    /**  Ensure cell will be right aligned. */
    public void alignRight() {
        textField.setHorizontalAlignment(JFormattedTextField.RIGHT);
        label.setHorizontalAlignment(JLabel.RIGHT);
    }

    public void setLabelBorder(Border border) {
        // Adds two pixels of empty space on the left and right, inside the given border.
        Border b = BorderFactory.createEmptyBorder(0, 2, 0, 2);
        label.setBorder(BorderFactory.createCompoundBorder(border, b));
    }

    /** {@inheritDoc} */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        bindPosition(table, row, column);
        if (isUseFocusColors()) {
            textField.setBackground(getRendererBackground(table));
            textField.setForeground(getRendererForeground(table));
        }
        boolean editable = true;


        if (value instanceof EditableCell) {
            EditableCell cell = (EditableCell) value;

            // A DoubleValue cell is given this editor's rounding mode before it is bound.
            if (cell instanceof DoubleValue) {
                ((DoubleValue) cell).setRoundingMode(roundingMode);
            }

            editable = canEditCell(cell);
            textField.bindCell(cell, editable);

        } else if (value instanceof ReportNodeData) {
            ReportNodeData holder = (ReportNodeData) value;
            NumberRange range = holder.getAttribute(NumberRange.class);

            // The range is cast to RoundingCell to receive the rounding mode, so any NumberRange
            // seen here must also be a RoundingCell.
            if (range != null) {
                ((RoundingCell) range).setRoundingMode(roundingMode);
                cellMin = range.getMinimum();
                cellMax = range.getMaximum();
            } else {
                // The bound fields persist between cells; resetting them to NaN stops one row's
                // bounds from applying to the next holder.
                cellMin = Double.NaN;
                cellMax = Double.NaN;
            }

            // Runs for every holder, which restores the defaults when the holder has no range.
            applyRange();
            
            editable = canEditHolder(holder);
            textField.bindHolder(holder, editable);
        } else {
            // Plain values unbind any cell left from a previous edit; the edit formatter keeps
            // whatever bounds it last had.
            textField.unbind();
            textField.setValue(value);
        }

        textField.setBorder(getFocusBorder());
        applyCaret(textField, editable);

        return textField;
    }
    
    /**
     * Each side is chosen separately, and a per-cell bound wins over the default. For example,
     * cellMin 0, cellMax NaN and defaults -100 and 100 give bounds 0 and 100. The cast holds
     * because createEditFormatter is the only source of this class's edit formatter.
     */
    private void applyRange() {
        JFormattedTextField.AbstractFormatter editFormatter =
            ((DefaultFormatterFactory) textField.getFormatterFactory()).getEditFormatter();
        
        if (!Double.isNaN(cellMin)) {
            ((NumericOnlyFormatter) editFormatter).setMinimum(cellMin);
        } else {
            ((NumericOnlyFormatter) editFormatter).setMinimum(defaultMin);
        }
        
        if (!Double.isNaN(cellMax)) {
            ((NumericOnlyFormatter) editFormatter).setMaximum(cellMax);
        } else {
            ((NumericOnlyFormatter) editFormatter).setMaximum(defaultMax);
        }
    }

    /** {@inheritDoc} */
    public Object getCellEditorValue() {
        // Commits first so that unfinished typing is parsed before the value is read.
        commitNumber();
        return textField.getValue();
    }

    /** Forces a commit of the value. */
    public void commitNumber() {

        // Empty text clears the value to null and skips negation.
        if (textField.getText().length() == 0) {
            textField.setValue(null);
        } else if (negateOnCommit) {
            // The text is parsed with the display formatter and rewritten through the edit
            // formatter as minus its absolute value. For example, in the NOT_ROUND mode, "12.5"
            // becomes "-12.5" and "-3" stays "-3"; commitEdit below then parses the result.
            JFormattedTextField.AbstractFormatter formatter = ((DefaultFormatterFactory) textField.getFormatterFactory()).getDisplayFormatter();
            JFormattedTextField.AbstractFormatter editFormatter = ((DefaultFormatterFactory) textField.getFormatterFactory()).getEditFormatter();
            Double dVal = null;
            try {
                Number number = (Number) formatter.stringToValue(textField.getText());
                dVal = new Double(number.doubleValue());
            } catch (java.text.ParseException pe) {
                logger.log(Level.WARNING, "NumberCell.commitEdit. Point 1. Error: " + pe);
            } catch (ClassCastException cce) {
                logger.log(Level.WARNING, "NumberCell.commitEdit. Point 2. Error: " + cce);
            }
            // If parsing failed, the text stays as typed and commitEdit decides the value.
            if (dVal != null) {
                try {
                    Document doc = textField.getDocument();
                    doc.remove(0, doc.getLength());
                    textField.setText(editFormatter.valueToString(new Double(-1 * Math.abs(dVal.doubleValue()))));
                } catch (Exception e) {
                    logger.log(Level.WARNING, "NumberCell.commitEdit. Point 3. Error: " + e);
                }
            }
            formatter = null;
            editFormatter = null;
            dVal = null;

        }

        try {
            textField.commitEdit();
        } catch (java.text.ParseException pe) {
            // Invalid numbers are not handled here.
        }
    }

    private void updateFormatter(int mode) {
        // The display and default views share one formatter; the edit view gets its own, without
        // grouping.
        NumberFormatter nfDisplayView = createFormatter(roundingMode);
        NumberFormatter nfEditView = createEditFormatter(roundingMode);
        textField.setFormatterFactory(new DefaultFormatterFactory(nfDisplayView, nfDisplayView, nfEditView));
    }

    /**
     * Builds a locale-default NumberFormat whose fraction digits depend on the mode. For example,
     * ROUND_TO_0_0_1 fixes three digits, so 1.5 shows as "1.500" where the decimal separator is a
     * dot.
     */
    private static NumberFormat createNumberFormat(int mode) {
        NumberFormat nf;
        NumberRoundingMode rm = NumberRoundingMode.fromCode(mode);
        // The integer mode gets an integer-only format without grouping and returns before the
        // switch.
        if (rm == NumberRoundingMode.ROUND_INTEGER) {
            nf = NumberFormat.getIntegerInstance();
            nf.setGroupingUsed(false);
            return nf;
        }
        
        nf = NumberFormat.getInstance();
        switch(rm) {
        case ROUND_TO_0_0_1:
            nf.setMaximumFractionDigits(3);
            nf.setMinimumFractionDigits(3);
            break;
        case ROUND_TO_0_0_0_1:
            nf.setMaximumFractionDigits(4);
            nf.setMinimumFractionDigits(4);
            break;
        case ROUND_TO_0_1:
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            break;
        case ROUND_TO_0_5:
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            break;
        case ROUND_TO_1:
            nf.setMaximumFractionDigits(1);
            nf.setMinimumFractionDigits(1);
            break;
        case ROUND_TO_0:
            // Only the maximum is set, so the minimum keeps the format's own default.
            nf.setMaximumFractionDigits(0);
            break;
        case NOT_ROUND:
        case ROUND_FLOOR:
        case ROUND_INTEGER:
            // These modes show up to ten fraction digits and drop trailing zeros, so 2.50 shows as
            // "2.5".
            nf.setMinimumFractionDigits(0);
            nf.setMaximumFractionDigits(10);
            break;
        default:
        }
        return nf;

    }
    
    private NumberFormatter createFormatter(int mode) {
        NumberFormat nfDisplayView = createNumberFormat(mode);

        return new NumberFormatter(nfDisplayView);
    }

    private NumberFormatter createEditFormatter(int mode) {
        NumberFormat nfEditView = createNumberFormat(mode);
        // Grouping is turned off for editing, so the edited text has no thousands separators.
        nfEditView.setGroupingUsed(false);

        NumericOnlyFormatter nfEdit = null;

        // Only the integer mode uses the constructor that does not take showNegatives.
        if (mode == NumberRoundingMode.ROUND_INTEGER.getCode()) {
            nfEdit = new NumericOnlyFormatter(nfEditView);
        } else {
            nfEdit = new NumericOnlyFormatter(nfEditView, showNegatives);
        }

        // NaN defaults leave that bound of the formatter unset.
        if (!Double.isNaN(defaultMin)) {
            nfEdit.setMinimum(defaultMin);
        }
        
        if (!Double.isNaN(defaultMax)) {
            nfEdit.setMaximum(defaultMax);
        }
        
        return nfEdit;
    }

    /** {@inheritDoc} */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean focusError = false;
        boolean isError = false;
        boolean modified = false;
        if (value instanceof ReportNodeData) {
            // A read-only holder counts as modified, which only selects the mod-clear background
            // below.
            modified = ((ReportNodeData)value).isReadOnly();
        }
        if (value instanceof BaseField) {
            if (value instanceof DoubleValue) {
                ((DoubleValue) value).setRoundingMode(roundingMode);
            }
            // A BaseField that is not active renders in gray unless bold font is on.
            focusError = !((BaseField) value).isActive();
            value = ((BaseField) value).getValue();
        } else if (value instanceof ReportNodeData) {
            ReportNodeData holder = (ReportNodeData) value;
            NumberRange range = holder.getAttribute(NumberRange.class);

            if (range != null) {
                ((RoundingCell) range).setRoundingMode(roundingMode);
            }

            CellStatus status = holder.getAttribute(CellStatus.class);

            // An error status colours the text with the application error colour. A non-error
            // status sets focusError, which turns the text gray when bold is off. A holder without
            // a status gets neither.
            if (status != null) {
                isError = status.isError();
                focusError = !status.isError();
            }
            value = holder.getValue();
        }

        // A value the formatter rejects renders as empty text.
        String text = "";
        try {
            text = textField.getFormatter().valueToString(value);
        } catch (java.text.ParseException pe) {
            // pe not handled here
        }

        TableCellRenderer defaultRenderer = table.getDefaultRenderer(String.class);
        Component comp = defaultRenderer.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);

        if (comp instanceof JLabel) {
            // Reset to transparent on each call, because the label is reused and only the
            // mod-clear case below makes it opaque again.
            label.setOpaque(false);

            if (showNegatives) {
                label.setText(((JLabel) comp).getText());
            } else {
                // With negatives hidden, every minus sign is stripped from the text, so "-42"
                // shows as "42".
                label.setText(((JLabel)comp).getText().replaceAll("-", ""));
            }
            label.setEnabled(enabled);
            styleLabel(label, table, isSelected);
            
            // The branches are ordered: the mod-clear background wins, then inactive gray, then
            // the error colour, so a cell shown with mod-clear gets no gray or error colour.
            if (getSelected() && (modified || isEditBlocked() || !table.isCellEditable(row, column))) {
                label.setOpaque(true);
                label.setBackground(getModClearColor(table));
            } else if (focusError) {
                if (! boldFont) {
                    label.setForeground(Color.GRAY);    
                }
            } else if (isError) {
                label.setForeground(AppContext.getInstance().getErrorColor());
            }
            
            // Bold is applied after the colours, whichever branch ran.
            if (boldFont) {
                Font boldLabelFont = label.getFont().deriveFont(Font.BOLD);
                label.setFont(boldLabelFont);
            }
            return label;
        }

        return comp;
    }

    public void setSelectable(boolean v) {
        // Passing true turns off focus colours; false leaves the current setting unchanged.
        if (v) {
            this.setUseFocusColors(false);
        }
    }
}
