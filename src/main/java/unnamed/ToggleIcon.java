/*
 * Draws a vector icon in a 512 by 512 design space: a rounded square whose blue shade depends on
 * the selected flag, a darker rounded bar across its lower part, and three white dots on the bar.
 * paintIcon scales the drawing uniformly to fit the size given by setSize and moves it to the
 * requested position. paintContent picks up the alpha of an existing SRC_OVER composite so that
 * the icon can be faded. The shapes are painted in a fixed order, starting with the frame, so each
 * later shape covers the earlier ones.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class ToggleIcon implements Icon {
    private boolean selected;
    /**
     * Reset to 1 in each paintContent call, then set from the graphics composite and reapplied in
     * paintWithAlpha.
     */
    private float alpha = 1f;

	/**
	 * Starts at the full 512 design size, so an icon without setSize reports and paints at 512
	 * pixels.
	 */
	int width  = getDefaultWidth();
	int height = getDefaultHeight();

	public void paintContent(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Reset first, so that with any other composite the icon paints fully opaque.
		alpha = 1f;
		Composite c = g.getComposite();
		if(c instanceof AlphaComposite) {
			AlphaComposite ac = (AlphaComposite)c;
			if(ac.getRule() == AlphaComposite.SRC_OVER)
				alpha = ac.getAlpha();
		}
		AffineTransform _at = g.getTransform();
		paintWithAlpha(g);
		g.setTransform(_at);
	}

	private void paintFrame(Graphics2D g) {
		// rounded square background
		GeneralPath path = new GeneralPath();
		path.moveTo(512, 448);
		// The corners are cubic curves with a radius of 64 units.
		path.curveTo(512,483.2,483.2,512,448,512);
		path.lineTo(64,512);
		path.curveTo(28.8,512,0,483.2,0,448);
		path.lineTo(0,64);
		path.curveTo(0,28.8,28.8,0,64,0);
		path.lineTo(448,0);
		path.curveTo(483.2,0,512,28.8,512,64);
		path.lineTo(512,448);
		path.closePath();
        Color blue = AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Base);
        Color blueMinus40 = AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Minus40);
        // Selected icons use the Minus40 shade and unselected ones the base shade.
        g.setPaint(selected ? blueMinus40 : blue);
        g.fill(path);
	}

	private void paintBar(Graphics2D g) {
		// rounded bar behind the dots
		GeneralPath path = new GeneralPath();
		path.moveTo(384,320);
		path.lineTo(128,320);
		// The bar is 128 units high, from 320 to 448, so its ends are half circles of radius 64.
		path.curveTo(92.6540,320,64,348.654,64,384);
		path.curveTo(64,419.346,92.6540,448,128,448);
		path.lineTo(384,448);
		path.curveTo(419.346,448,448,419.346,448,384);
		path.curveTo(448,348.654,419.346,320,384,320);
		path.closePath();
		g.setPaint(AppContext.getInstance().getColor(ColorHue.riagBlue, ColorShade.Minus20));
		g.fill(path);
	}

	private void paintCenterDot(Graphics2D g) {
		// A 64-unit circle centred at (256, 384), the middle of the bar. Its white paint stays set
		// for the two side dots.
		Ellipse2D.Double ellipse = new Ellipse2D.Double(224,352,64,64);
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(ellipse);
	}

	private void paintLeftDot(Graphics2D g) {
		// Uses the paint left by paintCenterDot, so it depends on being drawn after that dot.
		g.fill(new Ellipse2D.Double(96,352,64,64));
	}

	private void paintRightDot(Graphics2D g) {
		g.fill(new Ellipse2D.Double(352,352,64,64));
	}
	private void paintAllShapes(Graphics2D g) {
		// Each shape is drawn between saving and restoring the transform, so no shape can shift
		// the ones after it.
		AffineTransform _at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paintFrame(g);
		g.setTransform(_at);

		_at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paintBar(g);
		g.setTransform(_at);

		_at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paintCenterDot(g);
		g.setTransform(_at);

		_at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paintLeftDot(g);
		g.setTransform(_at);

		_at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paintRightDot(g);
		g.setTransform(_at);
	}

	private void paintWithAlpha(Graphics2D g) {
		g.setComposite(AlphaComposite.getInstance(
				AlphaComposite.SRC_OVER, (float)(1.0 * alpha)));
		AffineTransform _at = g.getTransform();
		g.transform(new AffineTransform(1f,0f,0f,1f,-0.0f,-0.0f));
		paintAllShapes(g);
		g.setTransform(_at);
	}

	public int getOriginX() { return 0; }
	public int getOriginY() { return 0; }
	public int getDefaultWidth() { return 512; }
	public int getDefaultHeight() { return 512; }

	public ToggleIcon(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Changes only the reported size and the scale factor, not the 512-unit design coordinates.
	 */
	public void setSize(Dimension dimension) {
		width = dimension.width;
		height = dimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy of the graphics so the translate and scale do not affect the caller, and
		// the copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.translate(x, y);
		double coef1 = (double) width / (double) getDefaultWidth();
		double coef2 = (double) height / (double) getDefaultHeight();
		// Example: setSize to 32 by 24 gives factors 0.0625 and 0.046875. The smaller one scales
		// both axes, so the square is drawn 24 by 24 at (x, y).
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOriginX(), -getOriginY());
		paintContent(g2d);
		g2d.dispose();
	}
}
