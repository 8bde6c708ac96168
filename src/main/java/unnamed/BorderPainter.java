package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Paints the border of a control that has one (a frame or a bordered shape); other controls have
 * none.
 */
public class BorderPainter {

	private final Graphics2D graphics;
	private final PrintControl control;

	public BorderPainter(Graphics2D graphics, PrintControl control) {
		this.graphics = graphics;
		this.control = control;
	}

	public void paint() {
		if (control instanceof FrameControl || control instanceof BorderedShapeControl) {
			graphics.setStroke(new BasicStroke(0.5f));
			graphics.draw(control.getBounds());
		}
	}
}
