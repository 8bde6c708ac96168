/*
 * Supplies an icon that always reports a 16 by 16 size and hands its base class the constructor's
 * color as its paint, keeping the creating banner panel as owner.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;

/**
 * Simple 16x16 icon filled with a specified color.
 */
class ColorSwatchIcon extends AbstractIcon {

	public ColorSwatchIcon(AbstractBannerPanel owner, Color color) {
		super();
		this.owner = owner;
		this.color = color;
	}

	@Override
	protected Paint getPaint() {
		return color;
	}

	@Override
	public final Dimension getSize() {
		return new Dimension(16, 16);
	}

	private Color color;
	final AbstractBannerPanel owner;

}
