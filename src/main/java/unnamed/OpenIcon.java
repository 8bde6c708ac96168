/*
 * Paints a document symbol at a size that can be set, 16 by 16 by default. It draws a white sheet
 * with a dark outline and a cut-off top right corner, then blue lines across its lower part.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** A sheet with a folded corner, scaled to its size: opens an attachment. */
class OpenIcon implements Icon {

	private int width = 16;
	private int height = 16;

	public void setSize(Dimension dim) {
		width = dim.width;
		height = dim.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the antialiasing hint and colours off the caller's Graphics; the
		// copy is released at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// With width 16, left is x+3, right is x+13 and the fold is 4 pixels.
		int left = x + width / 5;
		int right = x + width - width / 5;
		int fold = width / 4;
		int[] xs = { left, right - fold, right, right, left };
		int[] ys = { y + 1, y + 1, y + 1 + fold, y + height - 1, y + height - 1 };
		g2.setColor(Color.WHITE);
		g2.fillPolygon(xs, ys, xs.length);
		g2.setColor(new Color(0x3E, 0x41, 0x43));
		g2.drawPolygon(xs, ys, xs.length);
		g2.setColor(new Color(0x00, 0x78, 0xAB));
		// With height 16, the lines start at y+6 with a step of 2 and stop before y+13, giving
		// four lines at y+6, 8, 10 and 12.
		for (int line = y + height / 3 + 1; line < y + height - 3; line += Math.max(2, height / 6)) {
			g2.drawLine(left + 2, line, right - 2, line);
		}
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}
}
