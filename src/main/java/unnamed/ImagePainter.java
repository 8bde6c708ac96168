package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

/**
 * Paints an image control: the picture loaded for it (PrintUtils.loadImage) scaled into its
 * bounds, else the value's text.
 */
public class ImagePainter {

	private final Graphics2D graphics;
	private final ImageControl control;

	public ImagePainter(Graphics2D graphics, ImageControl control, boolean isColor) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint(ComboField value) {
		Image image = control.getImage();
		Rectangle2D bounds = control.getBounds();
		if (image != null) {
			graphics.drawImage(image, (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
					(int) bounds.getHeight(), null);
		} else {
			TextCellPainter.paintText(graphics, bounds, value.getDisplayText(),
					StyleRegistry.getInstance().getStyle(control.getStyleKey()).getFont(), control.getAlignment());
		}
	}
}
