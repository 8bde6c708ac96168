/*
 * A panel UI that fills the whole component with a vertical gradient, running from topColor at the
 * top edge to bottomColor at the bottom edge.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public class GradientPanelUI extends BasicPanelUI {

    private static final Logger log = Logger.getLogger(GradientPanelUI.class.getName());
    private Color topColor;
    private Color bottomColor;

    public GradientPanelUI() {
        topColor = new Color(0xf7, 0xf7, 0xf7);
        bottomColor = new Color(0xe8, 0xe9, 0xec);
    }
    
    @Override
    public void paint( Graphics g, JComponent component) {
        final Dimension size = component.getSize();
        // Painting goes to a copy of the Graphics so the gradient paint doesn't carry over to
        // later painting; the copy is disposed afterwards.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setPaint( createGradient( size, topColor, bottomColor ));
        g2d.fillRect( 0, 0, size.width, size.height);
        g2d.dispose();
    }

    protected GradientPaint createGradient(Dimension size, Color start, Color end) {
        // The color changes only along y: start at y 0, end at the component's height.
        return new GradientPaint( 0f, 0f, start, 0f, size.height, end);
    }

}
