package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a blank control: a dotted line along its bottom, where the entry would be written by hand.
 */
public class PlaceholderPainter {

	private final Graphics2D graphics;
	private final BlankControl control;

	public PlaceholderPainter(Graphics2D graphics, BlankControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint() {
		Rectangle2D bounds = control.getBounds();
		graphics.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 1f, 2f }, 0f));
		graphics.draw(new Line2D.Double(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX(), bounds.getMaxY()));
	}
}
