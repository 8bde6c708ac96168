/*
 * Swing table for an EditableTablePanel that keeps its own anchor cell and a cloned copy of the
 * selection. Insert, delete, cut, copy and paste go through the owner's rowController using that
 * copy. Each changeSelection call refreshes the anchor, the copy and the owner's delete, insert
 * and cut buttons, and it starts editing the chosen cell unless a row is being appended. A global
 * key dispatcher appends a row when Down is pressed in the last row, or when forward Tab or Enter
 * is pressed from its last editable cell. initTable must follow construction, and removeListeners
 * undoes the focus listener and key dispatcher.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

class SelectableTable extends JTable implements RowCountHintProvider, KeyEventDispatcher, FocusListener {
    /**
     * Filled by readClipboard and used by pasteRows. It is reset to null whenever the contents
     * cannot be pasted.
     */
    private Transferable clipboardContents;
    /**
     * These hold the last cell passed to changeSelection. While both are -1,
     * focusFirstEditableCell searches for an editable cell to start on.
     */
    int anchorRow = -1;
    int anchorColumn = -1;
    /**
     * True only while addRowAndFocus runs, so that changeSelection leaves the editCellAt call to
     * addRowAndFocus.
     */
    private boolean navigating = false;
    /**
     * Row under the mouse, or -1. It gets the hover band unless it is the anchor row.
     */
    private int hoverRow = -1;
    /**
     * Clone of the selection model made in changeSelection. It stays null until the first
     * selection, and only a DefaultListSelectionModel refreshes it. getActiveRow and the row
     * operations read this clone, not the live model.
     */
    private ListSelectionModel selectionSnapshot;

    /**
     * Read-only models paint the anchor row with the hover color instead of the selection color.
     */
    private Color selectionColor = EditableTablePanel.selectionBackground;
    private Color gridColor;

    /**
     * paintGridLines reads its visibility to decide on the last vertical line, so setScrollBar is
     * expected to be called before the table paints with vertical lines shown.
     */
    private JScrollBar scrollBar;

    final EditableTablePanel owner;

    public SelectableTable(EditableTablePanel owner) {
        // This runs before owner is assigned, so createDefaultColumnModel, which the JTable
        // constructor calls, cannot use owner.
        super(owner.tableModel);
        this.owner = owner;

        if (owner.tableModel.isReadOnly()) {
            selectionColor = EditableTablePanel.hoverBackground;
        }

        // In flat style the grid uses the modClear Plus10 color. Otherwise it keeps the
        // look-and-feel grid color.
        gridColor = owner.flatStyle ? AppContext.getInstance().getColor(ColorHue.modClear, ColorShade.Plus10) : getGridColor();

        addFocusListener(this);
        // Two separate listener instances handle button/enter/exit events and motion events. Both
        // update the same hoverRow through setHoverRow.
        addMouseListener(new RowHoverListener(this));
        addMouseMotionListener(new RowHoverListener(this));
    }

    /**
     * Uses a column model that allows columns to be hidden and shown again.
     */
    @Override
    protected TableColumnModel createDefaultColumnModel() {
        return new HideableColumnModel();
    }

    public void initTable() {
        getTableHeader().setReorderingAllowed(false);
        setBorder(BorderFactory.createEmptyBorder());
        // Makes JTable stop editing when focus leaves the table, so a half-typed value is
        // committed.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);

        // These loops and addColumnListeners cover only the columns in the column model when
        // initTable runs.
        applyColumnWidths();
        applyHeaderRenderers();
        applyCellRenderers();

        addColumnListeners();

        if (owner.flatStyle) {
        }

        // The dispatcher sees key events for every component in the application. dispatchKeyEvent
        // narrows them to this table's descendants, and removeListeners must unregister it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);

        addMouseListener(owner.popupListener);
    }

    @Override
    public int getRowHeight() {
        if (AppConfig.isNoInstance() || AppContext.getInstance().useDefaultRowHeight()) {
            return super.getRowHeight() + 4;
        }

        // Example: baseFontSize 14 gives (int) 23.8 = 23 pixels, while size 12 gives 20, which the
        // 22-pixel minimum raises to 22.
        return Math.max(22, (int)(ComponentStyler.baseFontSize * 1.7));
    }

    public void removeListeners() {
        removeFocusListener(this);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
    }

    private void applyColumnWidths() {
        for (int i = 0; i < getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(owner.tableModel.getPreferredWidth(i));
        }
    }

    private void applyHeaderRenderers() {
        int columnCount = getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            ColumnHeaderRenderer headerRenderer = new ColumnHeaderRenderer(owner.tableModel.getColumnHeader(i));
            headerRenderer.setFlatStyle(owner.flatStyle);
            getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
    }

    private void applyCellRenderers() {
        for (int i = 0; i < getColumnCount(); i++) {
            BaseTableCellEditor editor = owner.tableModel.getCellEditor(i);
            // The same object serves as both renderer and editor, so a cell looks the same whether
            // or not it is being edited.
            getColumnModel().getColumn(i).setCellRenderer(editor);
            getColumnModel().getColumn(i).setCellEditor(editor);
        }
    }

    public void focusFirstEditableCell() {
        // The search runs only while no anchor exists. A row counts as editable when there is no
        // rowController, or when it is not a summary, title or locked row; the cell itself must
        // also be editable in the model.
        if (anchorRow == -1 && anchorColumn == -1) {
            // We look for a cell that is not read-only

            for (int r = 0; r < getRowCount(); r++) {
                boolean isRowIsEditable = false;
                for (int c = 0; c < getColumnCount(); c++) {
                    isRowIsEditable = owner.rowController == null || (!owner.rowController.isSummaryRow(r)
                            && !owner.rowController.isTitleRow(r)
                            && !owner.rowController.isLockedRow(r));
                    if (isRowIsEditable && getModel().isCellEditable(r, c)) {
                        changeSelection(r, c, false, false);
                        return;
                    }
                }
            }
        }

        // Fallback
        if (anchorRow == -1) {
            // Reached when an anchor already exists or no editable cell was found. Missing
            // coordinates default to row 0 and column 0.
            anchorRow = 0;
        }
        if (anchorColumn == -1) {
            anchorColumn = 0;
        }
        updateActions(anchorRow);

        changeSelection(anchorRow, anchorColumn, false, false);
    }

    private void updateActions(int row) {
        // The buttons follow the editability of the given row, and changeSelection calls this for
        // every selection change.
        final boolean isRowEditable = owner.isRowEditable(row);
        owner.deleteButton.setEnabled(isRowEditable);
        owner.insertButton.setEnabled(isRowEditable);
        owner.cutButton.setEnabled(isRowEditable);
    }

    /**
     * Clears each row selected in the snapshot instead of removing it. The selection is copied
     * into the boolean array first, and then the whole model is reported as changed.
     */
    public void deleteSelectedRows() {
        if (selectionSnapshot != null) {
            boolean[] selection = new boolean[getRowCount()];
            for (int i = 0; i < getRowCount(); i++) {
                if (selectionSnapshot.isSelectedIndex(i)) {
                    selection[i] = true;
                }
            }
            for (int i = 0; i < selection.length; i++) {
                if (selection[i]) {
                    owner.rowController.clearRow(i);
                }
            }
            owner.tableModel.fireTableDataChanged();
        }
    }

    public void deleteCurrentRows() {
        // the only remaining row is cleared instead of removed
        if (getRowCount() == 1) {
            deleteSelectedRows();
        } else if (selectionSnapshot != null) {
            owner.rowController.removeRows(selectionSnapshot);
            revalidate();
            // Example: with the anchor at row 5 and 3 rows left after removal, row 2 gets
            // selected. An empty table gives -1, so the selection is left unchanged.
            int activeRow = Math.min(anchorRow, getRowCount() - 1);
            if (activeRow >= 0) {
                changeSelection(activeRow, anchorColumn, false, false);
            }
        }
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
        updateActions(rowIndex);
        anchorRow = rowIndex;
        anchorColumn = columnIndex;

        if (getSelectionModel() instanceof DefaultListSelectionModel) {
            try {
                // Cloning fixes the selection at this moment, so later clicks or edits in the live
                // model do not change which rows the next cut, copy or delete uses.
                selectionSnapshot = (ListSelectionModel)
                        ((DefaultListSelectionModel)getSelectionModel()).clone();
            } catch (CloneNotSupportedException ex) {
                // This cannot happen, since the selection model is cloneable
                EditableTablePanel.logger.log(Level.WARNING, "unexpected", ex);
            }
        }

        // During addRowAndFocus this is skipped, because that method calls editCellAt itself after
        // the selection change.
        if (!isNavigating() && editCellAt(rowIndex, columnIndex)) {
            getEditorComponent().requestFocusInWindow();
        }
    }


    public void insertRow() {
        int row = getActiveRow();
        // The controller may move the position, for example past a row where insertion is not
        // allowed. A row equal to the row count, which is also getActiveRow's result when nothing
        // is selected, appends instead of inserting.
        int recalculatedRow = owner.rowController.toInsertionRow(row);
        if (recalculatedRow != row) {
            row = recalculatedRow;
        }
        if (row == getRowCount()) {
            owner.rowController.appendRow();
        } else {
            DefaultListSelectionModel selection = new DefaultListSelectionModel();
            selection.setSelectionInterval(row, row);
            owner.rowController.insertRows(selection);
        }
        revalidate();
        requestFocusInWindow();
        // The new row is then selected in the previous anchor column, and changeSelection opens
        // its editor.
        changeSelection(row, anchorColumn, false, false);
    }

    public void cutRows() {
        if (selectionSnapshot != null) {
            Transferable contents = owner.rowController.cutRows(selectionSnapshot);
            // Passing a null owner means no notification arrives when another application replaces
            // the clipboard contents.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
            revalidate();
        }
    }

    public void copyRows() {
        if (selectionSnapshot != null) {
            Transferable contents = owner.rowController.copyRows(selectionSnapshot);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
        }
    }

    public void pasteRows() {
        int row = getActiveRow();
        int recalculatedRow = owner.rowController.toInsertionRow(row);
        // When the controller moves the paste position, a one-row selection at the new position
        // replaces the snapshot as the paste target.
        if (recalculatedRow != row) {
            DefaultListSelectionModel selection = new DefaultListSelectionModel();
            selection.setSelectionInterval(recalculatedRow, recalculatedRow);
            owner.rowController.pasteRows(clipboardContents, selection);
            row = recalculatedRow;
        } else {
            owner.rowController.pasteRows(clipboardContents, selectionSnapshot);
        }
        revalidate();
        changeSelection(row, anchorColumn, false, false);
    }

    /**
     * Returns true only when rowController accepts the clipboard contents, leaving them in
     * clipboardContents for pasteRows. Any failure while reading counts as nothing to paste and
     * also returns false.
     */
    public boolean readClipboard() {
        try {
            try {
                clipboardContents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            } catch (Exception ex) {
                // This occasionally happens, so we do not report it to the user
                clipboardContents = null;
            }
            if (owner.rowController.canPaste(clipboardContents)) {
                return true;
            }
        } catch (IllegalStateException ex) {
            // This occasionally happens, so we do not report it to the user
        }
        clipboardContents = null;
        return false;
    }

    private void addColumnListeners() {
        // One shared listener reports width and other property changes of every column to the
        // owner.
        ColumnChangeListener listener = new ColumnChangeListener(owner);
        for (int i = 0; i < getColumnCount(); i++) {
            getColumnModel().getColumn(i).addPropertyChangeListener(listener);
        }
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void addRowAndFocus(boolean ensureMinimumStatus) {
        // Does nothing in special mode or while the controller is locked. When ensureMinimumStatus
        // is true (Down key), the search starts from the anchor column; otherwise (Tab or Enter)
        // it starts from column 0. The first editable column from there gets the focus.
        if (!AppConfig.isSpecialMode() && !owner.rowController.isLocked()) {
            navigating = true;
            owner.tableModel.addRow();
            int rowIndex = getRowCount() - 1;
            int columnIndex = findEditableColumn(rowIndex, ensureMinimumStatus ? anchorColumn : 0);
            changeSelection(rowIndex, columnIndex, false, false);
            if (editCellAt(rowIndex, columnIndex)) {
                getEditorComponent().requestFocusInWindow();
            }
            navigating = false;
        }
    }

    /**
     * Returns the first editable cell at or after columnIndex in that row, or columnIndex when
     * there is none.
     */
    private int findEditableColumn(int rowIndex, int columnIndex) {
        // If no cell from columnIndex onward is editable, columnIndex itself is returned.
        for (int i = columnIndex; i < getColumnCount(); i++) {
            if (isCellEditable(rowIndex, i)) {
                return i;
            }
        }
        return columnIndex;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ke) {
        if (ke.getID() == KeyEvent.KEY_PRESSED && ke.getKeyCode() == KeyEvent.VK_DOWN) {
            // Down in the last row appends a row instead of leaving the table. The descendant
            // check limits this to events from the table or its cell editor.
            if (getActiveRow() == getRowCount() - 1 && SwingUtilities.isDescendingFrom(ke.getComponent(), this)) {
                addRowAndFocus(true);
                return true;
            }
        } else if (ke.getID() == KeyEvent.KEY_PRESSED &&
                (ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER)) {
            boolean reverseNavigation = ke.isShiftDown();
            if (getActiveRow() == getRowCount() - 1 && isLastEditableColumn(anchorRow, anchorColumn)
                    && SwingUtilities.isDescendingFrom(ke.getComponent(), this)) {
                // Shift+Tab and Shift+Enter from the same cell fall through, so normal backward
                // navigation still happens.
                if (!reverseNavigation) {
                    addRowAndFocus(false);
                    return true;
                }
            }
        }
        // Returning false lets the focus manager deliver the event as usual.
        return false;
    }

    /**
     * Example with 5 columns where only 0 and 2 are editable: column 2 gives true because columns
     * 3 and 4 are not editable, while column 0 gives false because column 2 is.
     */
    private boolean isLastEditableColumn(int rowIndex, int columnIndex) {
        if (columnIndex == getColumnCount() - 1) {
            return true;
        }
        if (!isCellEditable(rowIndex, columnIndex + 1)) {
            for (int i = columnIndex + 1; i < getColumnCount(); i++) {
                if (isCellEditable(rowIndex, i)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public int getActiveRow() {
        if (selectionSnapshot != null) {
            // Uses the lowest selected index of the snapshot. A snapshot with an empty selection
            // gives -1.
            return selectionSnapshot.getMinSelectionIndex();
        } else {
            int onSuper = super.getSelectedRow();
            if (onSuper == -1) {
                // With no snapshot and no live selection, the row count is returned, which
                // insertRow treats as append.
                onSuper = getRowCount();
            }
            return onSuper;
        }
    }

    @Override
    public int getRowCountHint() {
        return owner.rowCountSource.getRowCountHint();
    }

    @Override
    public void focusGained(FocusEvent e) {
        focusFirstEditableCell();
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Stores the value and returns whether it changed. A change also queues a repaint on the event
     * thread, in addition to RowHoverListener's immediate repaint.
     */
    final boolean setHoverRow(int y) {
        boolean changed = (hoverRow != y);
        hoverRow = y;
        if (changed) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    repaint();
                }
            });
        }
        return changed;
    }

    public void setScrollBar(JScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    @Override
    final protected void paintComponent(Graphics graphics) {
        // The bands are painted on a copy of the graphics, so the color changes do not carry over
        // into the superclass painting.
        Graphics g = graphics.create();
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // A local copy keeps the anchor fixed for the rest of this paint.
        int anchorRow = this.anchorRow;
        if (anchorRow != -1) {
            Rectangle anchorCellRect = getCellRect(anchorRow, 0, false);
            if (anchorCellRect != null) {
                g.setColor(selectionColor);
                g.fillRect(0, anchorCellRect.y, getWidth(), anchorCellRect.height);
            }
        }
        // The hover band is skipped on the anchor row so that the selection color stays visible.
        if (hoverRow != -1 && hoverRow != anchorRow) {
            Rectangle anchorCellRect = getCellRect(hoverRow, 0, false);
            if (anchorCellRect != null) {
                g.setColor(EditableTablePanel.hoverBackground);
                g.fillRect(0, anchorCellRect.y, getWidth(), anchorCellRect.height);
            }
        }
        g.dispose();
        // Being non-opaque keeps the superclass painting from filling the background over the
        // bands painted above.
        setOpaque(false);

        super.paintComponent(graphics);
        setOpaque(false);
        // Grid lines are drawn last, on top of the cell contents.
        paintGridLines(graphics);
    }

    /**
     * Paints the grid lines within the clip, using the grid
     * color of this table. Horizontal lines are only painted if
     * <I>showHorizontalLines</I> is true, and vertical lines only if
     * <I>showVerticalLines</I> is true.
     * - Only difference to base implementation is that the last vertical line is omitted when the scrollbar is visible on the right side.
     */
    private void paintGridLines(Graphics g) {
        // Get the clip region
        Rectangle clip = g.getClipBounds();
        // Moved to the origin so the bounds can be compared with the clip, which is in the table's
        // own coordinates.
        Rectangle bounds = getBounds();
        // bounds of the parent, used to detect whether the table fills it
        Rectangle extendedBounds = getParent().getBounds();
        bounds.y = 0;
        bounds.x = 0;

        if (getRowCount() <= 0 || getColumnCount() <= 0 ||
                // only if at least one row and one column
                !bounds.intersects(clip)) {
            return;
        }

        boolean ltr = getComponentOrientation().isLeftToRight();

        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1,
                clip.y + clip.height - 1);
        int rMin = rowAtPoint(upperLeft);
        int rMax = rowAtPoint(lowerRight);
        // This should never happen (as long as our bounds intersect the
        // clip, which is why we bail above if that is the case).
        if (rMin == -1) {
            rMin = 0;
        }
        // If the table does not have enough rows to fill the view we'll get -1.
        // (We could also get -1 if our bounds don't intersect the clip,
        // which is why we bail above if that is the case).
        // Replace this with the index of the last row.
        if (rMax == -1) {
            rMax = getRowCount() - 1;
        }
        // draw the lines, extending the range by one row where possible
        int rMaxOrLastLine = Math.min(rMax + 1,
                getRowCount() - 1);

        boolean drawnContextual = false; // true when the table is at least as high as its parent
        if (bounds.height >= extendedBounds.height) {
            drawnContextual = true;
        }

        int cMin = columnAtPoint(ltr ? upperLeft : lowerRight);
        int cMax = columnAtPoint(ltr ? lowerRight : upperLeft);
        // This should never happen.
        if (cMin == -1) {
            cMin = 0;
        }
        // If the table does not have enough columns to fill the view we'll get
        // -1.
        // Replace this with the index of the last column.
        if (cMax == -1) {
            cMax = getColumnCount() - 1;
        }

        g.setColor(gridColor);
        // The painted area spans from the first visible cell to the cell in
        // row rMaxOrLastLine and column cMax. The bottom line of the last row
        // is omitted when the table fills its parent.
        Rectangle firstRect = getCellRect(rMin, cMin, true);
        Rectangle lastRect = getCellRect(rMaxOrLastLine, cMax, true);

        Rectangle minRect = firstRect.union(lastRect);

        if (getShowHorizontalLines()) {
            int tableWidth = minRect.x + minRect.width;
            int y = minRect.y;
            for (int row = rMin; row <= rMaxOrLastLine; row++) {
                y += getRowHeight(row);
                if (row != rMaxOrLastLine || !drawnContextual) {
                    g.drawLine(minRect.x, y - 1, tableWidth - 1, y - 1);
                }
            }
        }

        if (getShowVerticalLines()) {
            TableColumnModel cm = getColumnModel();
            // Vertical lines run from the top of the table down to the bottom of the painted
            // range.
            int tableHeight = minRect.y + minRect.height;
            if (ltr) {
                int x = minRect.x;
                for (int c = cMin; c <= cMax; c++) {
                    x += cm.getColumn(c).getWidth();
                    // The line at the right edge of column cMax is drawn only while the scroll bar
                    // is visible.
                    if (c != cMax || scrollBar.isVisible()) {
                        g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
                    }
                }
            } else {
                int x = minRect.x;
                // In right-to-left layout the columns are walked from cMax down to cMin, so x
                // still grows from left to right, and cMin's line is the one that depends on the
                // scroll bar.
                for (int c = cMax; c >= cMin; c--) {
                    x += cm.getColumn(c).getWidth();
                    if (c != cMin || scrollBar.isVisible()) {
                        g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
                    }
                }
            }
        }
    }
}
