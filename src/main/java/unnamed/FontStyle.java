package unnamed;

import java.awt.Font;

/**
 * A print font of the StyleRegistry. A printer may make it bold for a moment (a totals row) and
 * then restore it; the registry's other users see the font it was made with.
 */
public class FontStyle {

	private final Font font;
	private Font current;

	public FontStyle(Font font) {
		this.font = font;
		this.current = font;
	}

	public Font getFont() {
		return current;
	}

	public void makeBold() {
		current = font.deriveFont(font.getStyle() | Font.BOLD);
	}

	public void restoreFont() {
		current = font;
	}
}
