package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a marker control: a cross over its bounds when its value is set (a text value with text,
 * a choice value that is selected).
 */
public class MarkerPainter {

	private final Graphics2D graphics;
	private final MarkerControl control;

	public MarkerPainter(Graphics2D graphics, MarkerControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(BaseField value) {
		boolean set = value instanceof ChoiceValue ? ((ChoiceValue) value).isSelected() : !value.isEmpty();
		if (!set)
			return;
		Rectangle2D bounds = control.getBounds();
		graphics.draw(new Line2D.Double(bounds.getMinX(), bounds.getMinY(), bounds.getMaxX(), bounds.getMaxY()));
		graphics.draw(new Line2D.Double(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX(), bounds.getMinY()));
	}
}
