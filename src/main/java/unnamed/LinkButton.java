/*
 * Makes a button paint like a link: no border, fill, focus ring or margin, and a hand cursor. A
 * mouse listener sets a hover flag. getForeground reads the flag to pick the colour, and
 * paintComponent reads it to decide whether to draw the underline.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A button that looks like a link: text only, in the link colour, turning to the hover colour
 * under the mouse, underlined when asked.
 */
public class LinkButton extends JButton {

	private boolean underlined = true;
	private Color linkColor;
	private Color hoverColor;
	private boolean hover;

	public LinkButton() {
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setMargin(new java.awt.Insets(0, 0, 0, 0));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				hover = true;
				repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				hover = false;
				repaint();
			}
		});
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
		repaint();
	}

	public void setLinkColor(Color linkColor) {
		this.linkColor = linkColor;
		repaint();
	}

	public void setHoverColor(Color hoverColor) {
		this.hoverColor = hoverColor;
	}

	@Override
	public Color getForeground() {
		// The hover colour wins while the mouse is over the button; without a link colour, the
		// default foreground is used.
		if (hover && (hoverColor != null)) {
			return hoverColor;
		}
		return (linkColor != null) ? linkColor : super.getForeground();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (underlined || hover) {
			int y = getBaseline(getWidth(), getHeight()) + 1;
			int width = g.getFontMetrics().stringWidth(getText());
			// The underline is centred like the text, e.g. a 100-pixel button with 60-pixel text
			// gets a line from 20 to 80, one pixel below the baseline.
			int x = (getWidth() - width) / 2;
			g.setColor(getForeground());
			g.drawLine(x, y, x + width, y);
		}
	}
}
