package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingConstants;

/**
 * Paints a text into a control's bounds: its lines (a line break starts a new one) centred
 * vertically, aligned as the control says (SwingConstants), a line wider than the bounds in a
 * font made smaller to fit, clipped to the bounds.
 */
public class TextCellPainter {

	private final Graphics2D graphics;
	private final PrintControl control;

	public TextCellPainter(Graphics2D graphics, TextFieldControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	/** Paints the field's display text. */
	public void paint(ComboField value) {
		paint(value.getDisplayText());
	}

	public void paint(String text) {
		paintText(graphics, control.getBounds(), text,
				StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), control.getAlignment());
	}

	/**
	 * Paints the text into the bounds with the font; alignment is a SwingConstants value (RIGHT or
	 * TRAILING right, CENTER centred, any other left). A null text paints nothing.
	 */
	public static void paintText(Graphics2D graphics, Rectangle2D bounds, String text, Font font, int alignment) {
		if (text == null || text.isEmpty())
			return;
		Shape clip = graphics.getClip();
		Font oldFont = graphics.getFont();
		graphics.clip(bounds);
		graphics.setFont(font);
		FontMetrics metrics = graphics.getFontMetrics();
		String[] lines = text.split("\n", -1);
		double y = bounds.getY() + (bounds.getHeight() - metrics.getHeight() * lines.length) / 2 + metrics.getAscent();
		for (String line : lines) {
			double width = metrics.getStringBounds(line, graphics).getWidth();
			graphics.setFont(width > bounds.getWidth() ? font.deriveFont(font.getSize2D() * (float) (bounds.getWidth() / width)) : font);
			width = Math.min(width, bounds.getWidth());
			double x = bounds.getX();
			if (alignment == SwingConstants.RIGHT || alignment == SwingConstants.TRAILING)
				x = bounds.getMaxX() - width;
			else if (alignment == SwingConstants.CENTER)
				x = bounds.getX() + (bounds.getWidth() - width) / 2;
			graphics.drawString(line, (float) x, (float) y);
			y += metrics.getHeight();
		}
		graphics.setFont(oldFont);
		graphics.setClip(clip);
	}
}
