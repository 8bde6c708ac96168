package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A cell of a grid of panels, drawn with the grid lines of its position.
 */
public class CellPanel extends JPanel {

	private static final Color GRID = new Color(200, 200, 200);

	public void setCellPosition(CellPosition position) {
		setBorder(BorderFactory.createMatteBorder(position.isTop() ? 1 : 0, position.isLeft() ? 1 : 0, 1, 1, GRID));
	}
}
