package unnamed;

import java.awt.Color;

/** The colours of the input fields and panels that do not come from the theme. */
final class ColorPalette {

	/** The background of an editable cell or field. */
	static final Color defaultBackground = Color.WHITE;

	/** The line around fields and panels. */
	static final Color borderColor = new Color(0xB4, 0xBE, 0xC8);

	private ColorPalette() {
	}
}
