/*
 * A scroll bar UI for FadingScrollPane's overlay bars. It paints no track and puts DummyButton
 * instances in place of the arrow buttons. The thumb is drawn as an 8-pixel rounded bar whose
 * color depends on rollover and on the owner's current fade alpha.
 */
package unnamed;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

@SuppressWarnings("serial")
class OverlayScrollBarUI extends BasicScrollBarUI {

	final FadingScrollPane owner;

	OverlayScrollBarUI(FadingScrollPane owner) {
		super();
		this.owner = owner;
	}

	// Removing the Button by substituting it with a dummy one
	@Override
	protected JButton createDecreaseButton(int orientation) {
		return new DummyButton();
	}

	// Removing the Button by substituting it with a dummy one
	@Override
	protected JButton createIncreaseButton(int orientation) {
		return new DummyButton();
	}


	@Override
	protected Dimension getMinimumThumbSize() {
		return FadingScrollPane.minThumbSize;
	}


	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        Color thumbColor = owner.thumbColor(isThumbRollover());
        int orientation = scrollbar.getOrientation();
        int arc = 8;
        int x = thumbBounds.x;
        int y = thumbBounds.y;
        // The thumb is 8 pixels thick across the bar and 8 pixels shorter than its bounds along
        // it, never below 8; e.g. a vertical thumb at (0, 100, 16, 60) is drawn at (4, 104, 8,
        // 52).
        int width = orientation == Adjustable.VERTICAL ? 
        			8 : (thumbBounds.width-8);
        width = Math.max(width,8);
        
        int height = orientation == Adjustable.VERTICAL ? 
        			(thumbBounds.height-8) : 8;
        height = Math.max(height,8);
        if (orientation == Adjustable.VERTICAL) {
        		x += 4;
                // A length clamped to 8 stays at the start of the bounds instead of shifting by 4.
                if (height > 8) y += 4;
        } else {
                y += 4;
                if (width > 8) x += 4;
        }
        
        // Antialiasing is set on a copy so the shared Graphics is left unchanged.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(thumbColor);

        g2.fillRoundRect(x, y, width, height, arc , arc);
        g2.dispose();
	}
}
