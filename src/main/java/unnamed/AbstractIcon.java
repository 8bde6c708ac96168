/*
 * Fills the icon's whole area, sized by getSize, with the subclass's paint.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.Icon;

/** An icon of a fixed size filled with one paint. */
abstract class AbstractIcon implements Icon {

	protected abstract Paint getPaint();

	public abstract Dimension getSize();

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// A copy keeps the paint set here off the caller's graphics; the copy is released after
		// filling.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(getPaint());
		g2.fillRect(x, y, getIconWidth(), getIconHeight());
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return getSize().width;
	}

	@Override
	public int getIconHeight() {
		return getSize().height;
	}
}
