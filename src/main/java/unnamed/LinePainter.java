package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Paints a line control: from its top left corner to its bottom right one (a horizontal line has
 * no height, a vertical one no width).
 */
public class LinePainter {

	private final Graphics2D graphics;
	private final LineControl control;

	public LinePainter(Graphics2D graphics, LineControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint() {
		graphics.setStroke(new BasicStroke(0.5f));
		graphics.draw(new Line2D.Float(control.getX(), control.getY(), control.getRight(),
				control.getY() + control.getHeight()));
	}
}
