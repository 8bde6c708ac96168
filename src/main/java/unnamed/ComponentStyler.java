package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Gives components the program's font size, grown with the screen's resolution.
 */
public final class ComponentStyler {

	/** The size of the normal text, in points, on this screen. */
	public static final int baseFontSize = Math.round(fontSize() * getScaleFactor());

	private ComponentStyler() {
	}

	/** How much larger than at 96 dpi things are drawn; never below 1. */
	public static float getScaleFactor() {
		if (GraphicsEnvironment.isHeadless()) {
			return 1.0f;
		}
		return Math.max(1.0f, Toolkit.getDefaultToolkit().getScreenResolution() / 96.0f);
	}

	/** Sets the component's font to the base size, keeping its style. */
	public static void style(JComponent component) {
		Font font = component.getFont();
		if (font != null && font.getSize() != baseFontSize) {
			component.setFont(font.deriveFont((float) baseFontSize));
		}
	}

	/** Same as {@link #style(JComponent)}. */
	public static void applyStyle(JComponent component) {
		style(component);
	}

	private static int fontSize() {
		Font font = UIManager.getFont("Label.font");
		return font == null ? 12 : font.getSize();
	}
}
