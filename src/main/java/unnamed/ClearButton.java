/*
 * Draws a flat, non-focusable button with a hand cursor that fills its whole area with a colour
 * and paints an image at its top-left corner. A mouse listener switches the hover flag, and paint
 * reads that flag to choose between a fixed light fill and the colour given by the caller.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class ClearButton extends JButton {
    private static final Color BACKGROUND_COLOR = new Color(236, 233, 216);
    private ImageIcon icon;
    private boolean hovered = false;
    private Color baseColor;

    public ClearButton(ImageIcon icon, Color baseColor) {
        super();
        this.icon = icon;
        this.baseColor = baseColor;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setFocusable(false);

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                setHovered(true);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                setHovered(false);
                // Repainting the parent clears the hover fill the button drew over its
                // surroundings once the pointer leaves.
                getParent().repaint();
            }
        });
    }

    @Override
    public void paint(Graphics g) {
        Graphics g2 = g.create();
        Dimension size = getSize();
        int width = size.width;
        int height = size.height;
        boolean pressed = getModel().isPressed();

        // The hover fill is a fixed colour, and the normal fill is the caller's colour, so the
        // button can blend with the field behind it.
        if (isHovered()) {
            g2.setColor(BACKGROUND_COLOR);
        } else {
            g2.setColor(baseColor);
        }
        
        g2.fillRect(0, 0, width, height);
        
        // The image is skipped only when both sides are under 5 pixels, for example a 4 by 4
        // button.
        if (height >= 5 || width >= 5) {
            // While pressed, the image is drawn one pixel lower and the shift is then undone,
            // giving a pushed look.
            if (pressed) g2.translate(0, 1);

            int x = 0, y = 0;

            if (icon != null) {
                g2.drawImage(icon.getImage(), x, y, this);
            }

            if (pressed) g2.translate(0, -1);
        }
        g2.dispose();
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    @Override
    public Dimension getPreferredSize() {
        if (Beans.isDesignTime()) {
            return new Dimension(14, 14);
        }
        // Outside design time, the preferred size is exactly the icon's size with no padding.
        return new Dimension(icon.getIconWidth() + (2 * 0), icon.getIconHeight() + 
            (2 * 0));
    }
}
