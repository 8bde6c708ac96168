/*
 * Draws a table header cell from the caption fixed at construction, ignoring the value the table
 * passes. The caption is shown as bold, centred HTML so that long text wraps. setFlatStyle
 * switches the border between the look-and-feel header border and a one-pixel bottom line in the
 * grid colour; the change shows at the next render.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** The header of one column: its text, wrapped when long; the flat style draws only a bottom line. */
public class ColumnHeaderRenderer extends DefaultTableCellRenderer {

	private final String header;
	private boolean flatStyle;

	public ColumnHeaderRenderer(String header) {
		this.header = header;
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.BOTTOM);
	}

	public void setFlatStyle(boolean flatStyle) {
		this.flatStyle = flatStyle;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Passing null, unselected and unfocused lets the superclass set colours and font without
		// showing the table's value or a selection look.
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, null, false, false, row, column);
		// Ampersand and less-than are escaped, so a caption such as "A<B" shows literally and is
		// not read as HTML. A null header gives an empty label.
		label.setText("<html><center>" + ((header == null) ? "" : header.replace("&", "&amp;").replace("<", "&lt;"))
				+ "</center></html>");
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(flatStyle ? BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("Table.gridColor"))
				: UIManager.getBorder("TableHeader.cellBorder"));
		return label;
	}
}
