/*
 * Renders a table header cell as the default label, but with a bold font and a compound border: a
 * one-pixel line at the bottom in the look and feel's grid colour, padded by two pixels on every
 * side.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** A column header in bold with a line below. */
public class HeaderRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// False is passed for selection and focus, so a header cell never takes the selected or
		// focused look.
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, false, false, row, column);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("Table.gridColor")),
				BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		return label;
	}
}
