/*
 * Shared base for table cell components that act as both editor and renderer. bindPosition records
 * the table and the current cell, and moveSelection later uses them to step to the next or
 * previous editable cell; actionPerformed and the key listener call it. The colour getters choose
 * between table colours, custom colours, tooltip colours and a palette default, based on the
 * transparent, tooltip-mode and focus-colour flags, and styleLabel applies them. The selected flag
 * picks the border, and canEditCell and canEditHolder combine the edit block with each target's
 * read-only state.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

public abstract class BaseTableCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor, TableCellRenderer {
	
	private static final Logger logger = Logger.getLogger(BaseTableCellEditor.class.getName());
	
	protected final static ImageIcon requiredIcon = LocaleResources.getIcon("required_field.icon");
	
	/**
	 * Set by the first bindPosition call made while it is still null; row and column are
	 * overwritten on every call.
	 */
	private JTable table = null;
	private int row, column;
	
	@Deprecated
	private boolean deprecatedFlag = false;
	private boolean tooltipMode = false;
	private boolean useFocusColors = true;
	private boolean editBlocked = false;
	private boolean transparent = false;
	private Color customBackground, customForeground;
	private CaretPair caretHelper;
	private boolean selected;

	
	protected final JTable getTable() {
		return table;
	}


	// создаем один плоский бордер для падинга
	private static Border lineBorder = BorderFactory.createLineBorder(Color.black, 1);
	/**
	 * Adds 2 pixels of padding left and right. Unselected cells use it alone, and the focus border
	 * wraps it in a 1-pixel black line, so content shifts in by one pixel when the cell is
	 * selected.
	 */
	private static Border paddingBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);

	private static Border plainBorder = paddingBorder;

	// бордер для фокуса: линия с отступом
	private static Border focusBorder = BorderFactory.createCompoundBorder(lineBorder, paddingBorder);

	/**
	 * Border of this cell.
	 */
	public Border getCellBorder() {
		return getSelected() ? focusBorder : plainBorder;
	}
	/**
	 * Reference border. Use with {@link #getCellBorder()} for consistency.
	 */
	public Border getFocusBorder() {
		return focusBorder;
	}
	
	protected final void bindPosition(JTable table, int row, int column) {
		if (this.table == null) {
		    this.table = table;
		}
		this.row = row;
		this.column = column;
	}
	
	protected final int getRow() {
		return row;
	}
	
	protected final int getColumn() {
		return column;
	}	
	
	
	/**
	 * Editing is stopped before the selection moves, so the table takes the edited value before
	 * another cell is selected.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		stopCellEditing();
		moveSelection(NavigationDirection.Forward);
	}
	
	/**
	 * Steps one column in the given direction and wraps to the adjacent row at a row edge, then
	 * keeps stepping until the table reports the cell editable. Inside the loop, passing the last
	 * row forward or the first row backward returns to the starting row. Example: forward in a
	 * 4-column table from row 2, column 3, column 4 is out of range, so the search starts at row
	 * 3, column 0.
	 */
	protected void moveSelection(NavigationDirection direction) {		
		if (table != null) {
			int currRow, currColumn;
			if (NavigationDirection.Backward.equals(direction)) {
				currColumn = column - 1;
				currRow = row;
				if (currColumn < 0) {
					currColumn = this.table.getColumnCount() - 1;
					// At row 0 the backward search wraps to the last column of the same row.
					currRow = Math.max(row - 1, 0);
				}
				while (! table.isCellEditable(currRow, currColumn)) {
					currColumn--;
					if (currColumn < 0) {
						currColumn = this.table.getColumnCount() - 1;
						currRow = currRow > 0 ? currRow - 1 : row;
					}
				}
			} else {
				currColumn = column + 1;
				currRow = row;
				if (table.getColumnCount() <= currColumn) {
					currColumn = 0;
					currRow = row + 1;
				}
				while (! table.isCellEditable(currRow, currColumn)) {
					currColumn++;
					if (table.getColumnCount() <= currColumn) {
						currColumn = 0;
						currRow = currRow + 1 < table.getRowCount() ? currRow + 1 : row;
					}
				}
			}
			// With neither toggle nor extend set, the found cell becomes the only selected cell.
			table.changeSelection(currRow, currColumn, false, false);
		}
		
	}

	
	public boolean isTooltipMode() {
		return this.tooltipMode;
	}
	
	public Color getCustomBackground() {
		return customBackground;
	}
	
	public void setCustomBackground(Color background) {
		this.customBackground = background;
	}	

	public Color getCustomForeground() {
		return customForeground;
	}
	
	/**
	 * Default background.
	 * 
	 * @param table
	 */
	protected Color getCellBackground(JTable table) {
		if (isTransparent()) {
			return table.getBackground();
		}
		return getCustomBackground() != null ? getCustomBackground() : table.getBackground();
	}

	/**
	 * Default foreground.
	 * 
	 * @param table
	 */
	protected Color getCellForeground(JTable table) {
		if (isTransparent()) {
			return table.getForeground();
		}
		return getCustomForeground() != null ? getCustomForeground() : table.getForeground();
	}
	
	/**
	 * Default background of components for selected cell.
	 * 
	 * @param table
	 */
	protected Color getRendererBackground(JTable table) {
		if (isTransparent()) {
			return table.getSelectionBackground();
		}
		// Tooltip mode uses the look-and-feel tooltip background only while the table lacks focus.
		if (isTooltipMode() && ! table.isFocusOwner()) {
			return UIManager.getColor("ToolTip.background");
		}
		return getDefaultSelectionBackground(table);
	}
	
	/**
	 * For editing component on selected cell.
	 * 
	 * @param table
	 */
	protected Color getRendererForeground(JTable table) {
		if (isTransparent()) {
			return table.getSelectionForeground();
		}
		return getCellForeground(table);
	}
	
	

	public boolean isUseFocusColors() {
		return useFocusColors;
	}
	
	public void setUseFocusColors(boolean value) {
		this.useFocusColors = value;
	}

	/**
	 * Returns the table's selection colour for a transparent editor and the shared palette default
	 * otherwise.
	 */
	protected final Color getDefaultSelectionBackground(JTable table) {
		if (isTransparent()) {
			return table.getSelectionBackground();
		}
		
		return ColorPalette.defaultBackground;
	}
	
	public boolean isEditBlocked() {
		return editBlocked;
	}
	
	public void setEditBlocked(boolean editBlocked) {
		this.editBlocked = editBlocked;
	}

	/**
	 * Choice fields are never edited in place.
	 * Ability to edit content may be blocked by {@link #setEditBlocked(boolean)}.
	 */
	public boolean canEditCell(BaseField field) {
		// Checked before the edit block, so choice fields stay uneditable even when the block is
		// off. A null field is editable unless blocked.
		if (field instanceof ChoiceField) {
			return false;
		}
		if (editBlocked) {
			return false;
		}
		if (field != null) {
			return !field.isReadOnly();
		}
		return true;
	}

	/** An editable cell value is checked as the field it is. */
	public boolean canEditCell(EditableCell cell) {
		// Cells that are not BaseField instances are passed as null, so only the edit block can
		// stop them.
		return canEditCell((cell instanceof BaseField) ? (BaseField) cell : null);
	}

	/**
	 * Ability to edit content may be blocked by {@link #setEditBlocked(boolean)}.
	 */
	public boolean canEditHolder(ReportNodeData holder) {
		if (editBlocked) {
			return false;
		}
		if (holder != null) {
			return !holder.isReadOnly();
		}
		return true;
	}
	
	public boolean isTransparent() {
		return transparent;
	}
	
	public void setTransparent(boolean isTransparent) {
		this.transparent = isTransparent;
	}

	/**
	 * The label takes the table's font. A non-transparent editor makes the label non-opaque, so
	 * the label does not fill its own background. Selected cells use renderer colours only when
	 * focus colours are on.
	 */
	protected void styleLabel(JLabel label, JTable table, boolean isSelected) {
		label.setFont(table.getFont());
		if (! this.isTransparent()) {
			// Only a transparent editor leaves the label's opacity as it was. The colours below
			// are still set, but a non-opaque label does not paint its background.
			label.setOpaque(false);
		}
		// With focus colours off, a selected cell gets the same cell colours as an unselected one.
		if (isSelected && isUseFocusColors()) {
			label.setBackground(getRendererBackground(table));
			label.setForeground(getRendererForeground(table));
		} else {
			label.setBackground(getCellBackground(table));
			label.setForeground(getCellForeground(table));
		}
	}
	
	
	/**
	 * Uses the pair's caret for a selected cell, its default caret otherwise.
	 */
	protected final void applyCaret(JTextComponent component, boolean isSelected) {
		// The pair is built from the first component passed in and is reused for every later one.
		if (this.caretHelper == null) {
			this.caretHelper = new CaretPair(component);
		}
		component.setCaret(isSelected ? this.caretHelper.getCaret() : this.caretHelper.getDefaultCaret());
	}
	
	
	public final boolean getSelected() {
		return selected;
	}
	
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	protected final Color getModClearColor(JTable table) {
		return AppContext.getInstance().getColor(ColorHue.modClear, ColorShade.Minus40);
	}
}
