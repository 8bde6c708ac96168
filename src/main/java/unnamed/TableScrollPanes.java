package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Scroll panes for tables that show a given number of rows.
 */
public final class TableScrollPanes {

	private TableScrollPanes() {
	}

	/** The viewport size that shows the given number of rows at the table's width. */
	public static Dimension getViewportSize(JTable table, int rows) {
		return new Dimension(table.getPreferredSize().width, table.getRowHeight() * rows);
	}

	public static JScrollPane createScrollPane(JTable table, Dimension viewportSize) {
		table.setPreferredScrollableViewportSize(viewportSize);
		return new JScrollPane(table);
	}

	/** A scroll pane whose viewport is the given height. */
	public static JScrollPane wrapInScrollPane(JTable table, int viewportHeight) {
		return createScrollPane(table, new Dimension(table.getPreferredSize().width, viewportHeight));
	}

	/**
	 * A scroll pane that shows all rows of the table: their height plus the extra height
	 * (heightDelta); with fixed, also no higher.
	 */
	public static JScrollPane createScrollPane(JTable table, int heightDelta, boolean fixed) {
		int height = table.getRowCount() * table.getRowHeight() + heightDelta;
		JScrollPane pane = createScrollPane(table, new Dimension(table.getPreferredSize().width, height));
		if (fixed) {
			pane.setMaximumSize(new Dimension(Integer.MAX_VALUE, pane.getPreferredSize().height));
		}
		return pane;
	}

	/** The scroll pane in a panel that gives it all its room. */
	public static JComponent wrap(JScrollPane pane) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}
}
