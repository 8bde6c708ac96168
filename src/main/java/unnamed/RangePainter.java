package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingConstants;

/**
 * Paints a number cell (an amount or a whole number) right-aligned into its text control; inset
 * keeps it off the right edge where no grid line separates the cells.
 */
public class RangePainter {

	private final Graphics2D graphics;
	private final TextControl control;

	public RangePainter(Graphics2D graphics, TextControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(EditableCell value, boolean inset, boolean continuation) {
		String text = value instanceof BaseField ? ((BaseField) value).getDisplayText()
				: String.valueOf(value.getValue());
		Rectangle2D bounds = control.getBounds();
		if (inset)
			bounds = new Rectangle2D.Double(bounds.getX(), bounds.getY(), Math.max(0, bounds.getWidth() - 2), bounds.getHeight());
		TextCellPainter.paintText(graphics, bounds, text,
				StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), SwingConstants.RIGHT);
	}
}
