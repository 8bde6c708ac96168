/*
 * Paints an icon control: the value's display text names an image resource, which is drawn
 * stretched to the control's bounds. When the text is empty or no image is found, the text itself
 * is drawn centred, in the font of the control's style.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingConstants;

/**
 * Paints an icon control: the picture its value names, scaled into its bounds, else the value's
 * text.
 */
public class IconPainter {

	private final Graphics2D graphics;
	private final IconControl control;

	public IconPainter(Graphics2D graphics, IconControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(BaseField value) {
		String name = value.getDisplayText();
		Image image = StringUtils.hasText(name) ? LocaleResources.getImage("Resource", name) : null;
		Rectangle2D bounds = control.getBounds();
		if (image != null) {
			// The bounds are cut to int, so fractional positions and sizes are dropped.
			graphics.drawImage(image, (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
					(int) bounds.getHeight(), null);
		} else {
			TextCellPainter.paintText(graphics, bounds, name,
					StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), SwingConstants.CENTER);
		}
	}
}
