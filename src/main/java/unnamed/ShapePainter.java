package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Paints a shape control: the outline of its bounds.
 */
public class ShapePainter {

	private final Graphics2D graphics;
	private final ShapeControl control;

	public ShapePainter(Graphics2D graphics, ShapeControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint() {
		graphics.setStroke(new BasicStroke(0.5f));
		graphics.draw(control.getBounds());
	}
}
