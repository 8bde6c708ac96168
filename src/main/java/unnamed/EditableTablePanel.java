package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * A table value of the declaration for editing: its {@link SelectableTable} and the row commands
 * (add, insert, delete, move up and down, cut, copy, paste) as buttons and as the table's context
 * menu.
 */
public class EditableTablePanel extends JPanel {

	static final Logger logger = Logger.getLogger(EditableTablePanel.class.getName());

	static final Color hoverBackground = new Color(0xE8, 0xF2, 0xFA);
	static final Color selectionBackground = new Color(0xCC, 0xE4, 0xF4);

	final FieldTableModel tableModel;
	final FieldTableModel rowController;
	final RowCountHintProvider rowCountSource;
	final boolean flatStyle;
	final MouseListener popupListener;
	final GuardedButton insertButton;
	final GuardedButton deleteButton;
	final GuardedButton cutButton;
	final SelectableTable table;

	public EditableTablePanel(TableModel value, boolean flatStyle) {
		super(new BorderLayout());
		this.tableModel = new FieldTableModel(value);
		this.rowController = tableModel;
		this.rowCountSource = tableModel;
		this.flatStyle = flatStyle;
		JPopupMenu menu = new JPopupMenu();
		this.popupListener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showMenu(e);
			}

			/** The menu acts on the row under the mouse: it is selected, unless it is one of the selected rows. */
			private void showMenu(MouseEvent e) {
				if (e.isPopupTrigger()) {
					int row = table.rowAtPoint(e.getPoint());
					if ((row >= 0) && !table.isRowSelected(row)) {
						table.changeSelection(row, Math.max(0, table.columnAtPoint(e.getPoint())), false, false);
					}
					menu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		};
		this.table = new SelectableTable(this);
		JScrollPane scroller = new JScrollPane(table);
		table.setScrollBar(scroller.getVerticalScrollBar());
		table.initTable();
		scroller.setPreferredSize(new Dimension(600, table.getTableHeader().getPreferredSize().height
				+ table.getRowHeight() * table.getRowCountHint() + 4));
		add(scroller, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		button(buttons, menu, "add", () -> table.addRowAndFocus(false));
		insertButton = button(buttons, menu, "insert", table::insertRow);
		deleteButton = button(buttons, menu, "delete", table::deleteCurrentRows);
		button(buttons, menu, "up", () -> move(-1));
		button(buttons, menu, "down", () -> move(1));
		cutButton = button(buttons, menu, "cut", table::cutRows);
		button(buttons, menu, "copy", table::copyRows);
		button(buttons, menu, "paste", () -> {
			if (table.readClipboard()) {
				table.pasteRows();
			}
		});
		add(buttons, BorderLayout.SOUTH);
	}

	private GuardedButton button(JPanel buttons, JPopupMenu menu, String command, Runnable action) {
		String text = LocaleResources.getFallbackString("Framework", "PageView." + command + ".text");
		GuardedButton button = new GuardedButton(this, text);
		button.addActionListener(e -> run(action));
		buttons.add(button);
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> run(action));
		menu.add(item);
		return button;
	}

	private void run(Runnable action) {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		action.run();
	}

	/** Moves the active row up (-1) or down (1) and keeps it selected. */
	void move(int step) {
		int row = table.getActiveRow();
		if (tableModel.moveRow(row, row + step)) {
			table.changeSelection(row + step, Math.max(0, table.anchorColumn), false, false);
		}
	}

	/** True when the row's cells may be changed by the row commands. */
	boolean isRowEditable(int row) {
		return !rowController.isLocked() && !rowController.isSummaryRow(row) && !rowController.isTitleRow(row)
				&& !rowController.isLockedRow(row);
	}

	/** Stops the table's application-wide key handling. */
	public void release() {
		table.removeListeners();
	}
}
