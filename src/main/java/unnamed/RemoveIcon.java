/*
 * Draws the remove icon as two crossing red strokes inside an inset square. The caller sets the
 * size with setSize, and the width and height it reports grow or shrink the cross to match. Until
 * then the icon is 16 by 16.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** A red cross, scaled to its size: removes an attachment. */
class RemoveIcon implements Icon {

	private int width = 16;
	private int height = 16;

	public void setSize(Dimension dim) {
		width = dim.width;
		height = dim.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing goes on a copy of the graphics, which is disposed afterwards, so the caller's
		// graphics keep their colour, stroke and hints.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(0xC0, 0x20, 0x20));
		// Inset and stroke scale with the width only. At 16 wide, inset is max(2, 3) = 3 and the
		// stroke is max(2, 2) = 2, so the strokes run from x+3 to x+13.
		int inset = Math.max(2, width / 5);
		g2.setStroke(new BasicStroke(Math.max(2f, width / 8f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine(x + inset, y + inset, x + width - inset, y + height - inset);
		g2.drawLine(x + width - inset, y + inset, x + inset, y + height - inset);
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
