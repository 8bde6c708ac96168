package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours of the screens. A colour can be set in the look and feel defaults under
 * "screen.colour" (for example "KURSLISTE_DIALOG.PANEL_GRAY_BACKGROUND"); else the plain value
 * of the colour applies.
 */
public final class UiTheme {

	private static final UiTheme INSTANCE = new UiTheme();

	private UiTheme() {
	}

	public static UiTheme getInstance() {
		return INSTANCE;
	}

	public Color getColor(ThemeScreenKey screen, ThemeColorKey key) {
		Color color = UIManager.getColor(screen.name() + "." + key.name());
		return color != null ? color : key.getDefaultColor();
	}
}
