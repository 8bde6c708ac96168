/*
 * Draws a paper clip with a plus sign as a scalable Swing icon, built from vector paths laid out
 * in a 384 by 384 design box that starts at (64,64). paintIcon works on a copy of the Graphics: it
 * moves to (x,y), scales evenly by the smaller of the width and height ratios, then shifts by the
 * design origin before calling drawIcon. drawIcon takes over the alpha of an existing SRC_OVER
 * composite, so the icon fades with its surroundings. Each nested drawing step saves the transform
 * and restores it afterwards; the identity transforms they apply change nothing.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

class AttachIcon implements Icon {
	private float alpha = 1.0f;
    /**
     * Until setSize is called, width and height equal the design size of 384.
     */
    int width = getDesignWidth();
    int height = getDesignHeight();

    public void drawIcon(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// The alpha is reset on every call, so the value from an earlier paint is not kept.
		alpha = 1.0f;

		Composite composite = g.getComposite();

	    // Only a SRC_OVER composite passes on its alpha; with any other composite the icon is
	    // drawn with alpha 1.0.
	    if (composite instanceof AlphaComposite) {
		    AlphaComposite ac = (AlphaComposite) composite;
		    if (ac.getRule() == AlphaComposite.SRC_OVER) alpha = ac.getAlpha();
	    }

        AffineTransform origTransform = g.getTransform();
        drawWithAlpha(g);
        g.setTransform(origTransform);
    }		
					
    /**
     * Sets the clip colour, which drawClipLoop and drawClipTail reuse because neither sets a paint
     * of its own.
     */
    private void drawClipHead(Graphics2D g) {
        GeneralPath path = new GeneralPath();
        path.moveTo(320.0,160.0);
        path.lineTo(320.0,112.0);
        path.lineTo(320.0,96.0);
        path.lineTo(320.0,80.0);
        path.curveTo(320.0,71.163,312.837,64.0,304.0,64.0);
        path.curveTo(295.163,64.0,288.0,71.163,288.0,80.0);
        path.lineTo(288.0,96.0);
        path.lineTo(288.0,112.0);
        path.lineTo(288.0,168.61);
        path.curveTo(297.421,163.146,308.347,160.0,320.0,160.0);
        path.closePath();
        g.setPaint(new Color(0x3e,0x41,0x43,255)); 
	    g.fill(path);
    }		
					
    private void drawClipLoop(Graphics2D g) {
        GeneralPath path = new GeneralPath();
        path.moveTo(256.0,416.0);
        path.lineTo(256.0,391.548);
        path.curveTo(239.015,406.751,216.589,416.0,192.0,416.0);
        path.curveTo(138.98,416.0,96.0,373.02,96.0,320.0);
        path.lineTo(96.0,160.0);
        path.curveTo(96.0,124.652,124.654,96.0,160.0,96.0);
        path.curveTo(195.34600000000003,96.0,224.0,124.652,224.0,160.0);
        path.lineTo(224.0,256.0);
        path.lineTo(256.0,256.0);
        path.lineTo(256.0,224.0);
        path.lineTo(256.0,160.0);
        path.curveTo(256.0,106.98,213.02,64.0,160.0,64.0);
        path.curveTo(106.98,64.0,64.0,106.98,64.0,160.0);
        path.lineTo(64.0,320.0);
        path.curveTo(64.0,390.691,121.307,448.0,192.0,448.0);
        path.curveTo(215.959,448.0,238.377,441.411,257.551,429.955);
        path.curveTo(256.547,425.46,256.0,420.794,256.0,416.0);
        path.closePath();
        g.fill(path);
    }		
					
    private void drawClipTail(Graphics2D g) {
        GeneralPath path = new GeneralPath();
        path.moveTo(160.0,192.0);
        path.lineTo(160.0,176.0);
        path.curveTo(160.0,167.163,152.837,160.0,144.0,160.0);
        path.curveTo(135.163,160.0,128.0,167.163,128.0,176.0);
        path.lineTo(128.0,192.0);
        path.lineTo(128.0,208.0);
        path.lineTo(128.0,288.0);
        path.curveTo(128.0,313.966,143.474,336.305,165.695,346.341);
        path.curveTo(162.048,338.301,160.0,329.388,160.0,320.0);
        path.curveTo(160.0,313.445,160.994,307.119,162.833,301.16);
        path.curveTo(161.019,297.145,160.0,292.693,160.0,288.0);
        path.lineTo(160.0,208.0);
        path.lineTo(160.0,192.0);
        path.closePath();
        g.fill(path);
    }		
					
    /**
     * The head has to be drawn first, because it sets the paint that the loop and the tail fill
     * with.
     */
    private void drawClip(Graphics2D g) {
        AffineTransform origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        drawClipHead(g);
        g.setTransform(origTransform);
        origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        drawClipLoop(g);
        g.setTransform(origTransform);
        origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        drawClipTail(g);
        g.setTransform(origTransform);
    }		
					
    /**
     * The plus is drawn after the clip, so it lies on top where the two overlap, and it switches
     * to its own colour.
     */
    private void drawPlus(Graphics2D g) {
        GeneralPath path = new GeneralPath();
        path.moveTo(416.0,288.0);
        path.lineTo(352.0,288.0);
        path.lineTo(352.0,224.0);
        path.curveTo(352.0,206.327,337.673,192.0,320.0,192.0);
        path.curveTo(302.327,192.0,288.0,206.327,288.0,224.0);
        path.lineTo(288.0,288.0);
        path.lineTo(224.0,288.0);
        path.curveTo(206.327,288.0,192.0,302.327,192.0,320.0);
        path.curveTo(192.0,337.673,206.327,352.0,224.0,352.0);
        path.lineTo(288.0,352.0);
        path.lineTo(288.0,416.0);
        path.curveTo(288.0,433.673,302.327,448.0,320.0,448.0);
        path.curveTo(337.673,448.0,352.0,433.673,352.0,416.0);
        path.lineTo(352.0,352.0);
        path.lineTo(416.0,352.0);
        path.curveTo(433.673,352.0,448.0,337.673,448.0,320.0);
        path.curveTo(448.0,302.327,433.673,288.0,416.0,288.0);
        path.closePath();
        g.setPaint(new Color(0x0,0x78,0xab,255)); 
	    g.fill(path);
    }		
					
    private void drawSymbol(Graphics2D g) {
        AffineTransform origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        drawClip(g);
        g.setTransform(origTransform);
        origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        drawPlus(g);
        g.setTransform(origTransform);
    }		
					
    /**
     * The composite is set on the copy made in paintIcon, so the caller's composite does not
     * change.
     */
    private void drawWithAlpha(Graphics2D g) {
        g.setComposite(
            AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 
                1.0f * alpha
            )
        );
        AffineTransform origTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        drawSymbol(g);
        g.setTransform(origTransform);
    }		
					
/**
 * The shapes span 64 to 448 on both axes, which is why the origin is 64 and the design size is
 * 384.
 */
public int getOriginX() {return 64;};
					
public int getOriginY() {return 64;};
					
public int getDesignWidth() {return 384;};
					
public int getDesignHeight() {return 384;};
					
public AttachIcon() {}
					
@Override
public int getIconHeight() { return height; }

@Override
public int getIconWidth() { return width; }

/**
 * Dimensions that are not square still draw a square icon: 32 by 16 gives a scale of min(32/384,
 * 16/384) = 16/384, so the drawing is 16 pixels, while getIconWidth still reports 32.
 */
public void setSize(Dimension dim) { width = dim.width; height = dim.height; }

@Override
public void paintIcon(Component c, Graphics g, int x, int y) {
    // Working on a copy keeps the translate, the scale and the composite from reaching the
    // caller's Graphics, and the copy is disposed at the end.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(x,y);
    // For a 24 by 24 icon the scale is 24/384 = 0.0625, so the design point (64,64) lands on (x,y)
    // and (448,448) lands on (x+24,y+24).
    double coef1 = (double) this.width / (double) this.getDesignWidth();
    double coef2 = (double) this.height / (double) this.getDesignHeight();
    double coef = Math.min(coef1, coef2);
    g2.scale(coef, coef);
    g2.translate(-this.getOriginX(), -this.getOriginY());

    drawIcon(g2);

    g2.dispose();
}
}
