/*
 * Paints a boolean cell's checkbox with a 0.5 stroke: a square sized from the control's bounds and
 * centred vertically in it, crossed by both diagonals when checked.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a boolean control: a square box the height of the control, crossed when the value is
 * checked.
 */
public class BooleanPainter {

	private final Graphics2D graphics;
	private final BooleanControl control;

	public BooleanPainter(Graphics2D graphics, BooleanControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(BooleanCell value) {
		// The side is min(width, height), with a width of 0 or less falling back to the height; a
		// 20x12 control gives a 12 box.
		float size = Math.min(control.getWidth() > 0 ? control.getWidth() : control.getHeight(), control.getHeight());
		Rectangle2D box = new Rectangle2D.Float(control.getX(), control.getY() + (control.getHeight() - size) / 2, size, size);
		graphics.setStroke(new BasicStroke(0.5f));
		graphics.draw(box);
		if (value.isChecked()) {
			graphics.draw(new Line2D.Double(box.getMinX(), box.getMinY(), box.getMaxX(), box.getMaxY()));
			graphics.draw(new Line2D.Double(box.getMinX(), box.getMaxY(), box.getMaxX(), box.getMinY()));
		}
	}
}
