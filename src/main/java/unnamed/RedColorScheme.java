/*
 * Defines a red-toned info banner that passes its text to InfoBanner, calls the inherited
 * applyInfoFont, and supplies background, border and icon colors from the application context's
 * modRed hue at three shades.
 */
package unnamed;

import java.awt.Color;
import java.util.logging.Logger;

class RedColorScheme extends InfoBanner {
	private final static Logger logger = Logger.getLogger(RedColorScheme.class.getName());
	
	public RedColorScheme(final String text) {
		super(text);
		applyInfoFont();
	}
	
	@Override
	protected Color getBackgroundColor() {
		return AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Minus90);
	}
	
	@Override
	protected Color getBorderColor() {
		return AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Minus60);
	}
	
	@Override
	protected Color getIconColor() {
		return AppContext.getInstance().getColor(ColorHue.modRed, ColorShade.Base);
	}
}
