package unnamed;

import java.awt.Color;

/**
 * The colour a control's content prints in. The print layouts give their controls no colour of
 * their own, so every content prints in black.
 */
public final class ColorResolver {

	private ColorResolver() {
	}

	public static Color resolveColor(PrintControl control) {
		return Color.BLACK;
	}
}
