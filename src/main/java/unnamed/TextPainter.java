package unnamed;

/**
 * Resolves the text of a label control. First version written by part forms for ValueModule;
 * part print fills it.
 */
public final class TextPainter {

	private TextPainter() {
	}

	/** The key of a text given as "==key"; other text is its own key. */
	public static String resolveKey(String text) {
		if (text != null && text.startsWith("=="))
			return text.substring(2);
		return text;
	}
}
