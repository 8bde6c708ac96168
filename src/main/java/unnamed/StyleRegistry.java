package unnamed;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * The fonts of the printing, one FontStyle per StyleKey, made the first time a key is asked for.
 */
public final class StyleRegistry {

	private static final StyleRegistry INSTANCE = new StyleRegistry();

	private final Map<StyleKey, FontStyle> styles = new HashMap<>();

	private StyleRegistry() {
	}

	public static StyleRegistry getInstance() {
		return INSTANCE;
	}

	/** The style of the key; a null key gives the default text font. */
	public synchronized FontStyle getStyle(StyleKey key) {
		StyleKey styleKey = key != null ? key : new StyleKey(StyleKey.DEFAULT_SIZE, false);
		return styles.computeIfAbsent(styleKey, k -> new FontStyle(
				new Font(Font.SANS_SERIF, k.isBold() ? Font.BOLD : Font.PLAIN, 1).deriveFont(k.getSize())));
	}
}
