package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Draws a component's outline, and with the full style its name, while it is shown in a GUI builder. */
final class DesignPainter {

	private DesignPainter() {
	}

	static void paint(Component component, Graphics g, Rectangle bounds, PaintStyle style) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.GRAY);
		g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 2f, 2f }, 0f));
		g2.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
		if ((style == PaintStyle.Full) && (component.getName() != null)) {
			g2.drawString(component.getName(), 2, bounds.height - 3);
		}
		g2.dispose();
	}
}
