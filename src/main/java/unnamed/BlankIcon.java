/*
 * Supplies a transparent icon that is 13 pixels high and either 13 or 0 pixels wide, so a button
 * can keep or drop the icon's space while showing nothing there.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class BlankIcon implements Icon {
    private static final Color TRANSPARENT = new Color(0, 0, 0, 0);
    private int width;
    
    BlankIcon(boolean compact) {
        // A compact icon keeps a square 13 by 13 slot, and a non-compact one takes no width at
        // all.
        width = compact ? 13 : 0;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        g2.setPaint(TRANSPARENT);
        g2.fillRect(0, 0, getIconWidth(), getIconHeight());
        g2.dispose();
    }
    
    @Override
    public int getIconWidth() {
        return width;
    }
    
    @Override
    public int getIconHeight() {
        return 13;
    }     
}
