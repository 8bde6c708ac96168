package unnamed;

import java.awt.Color;

/**
 * The colours of a screen the theme sets, with their plain values.
 */
public enum ThemeColorKey {
	PANEL_GRAY_BACKGROUND(new Color(240, 240, 240)), TABLE_HEADER_BACKGROUND(new Color(225, 230, 238));

	private final Color defaultColor;

	private ThemeColorKey(Color defaultColor) {
		this.defaultColor = defaultColor;
	}

	public Color getDefaultColor() {
		return defaultColor;
	}
}
