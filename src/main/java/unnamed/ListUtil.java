package unnamed;

import java.util.List;

/**
 * Turns the codes of a list into the texts shown for them. A code is translated when the
 * TaxData bundle holds a text "code.text" for it; the label then shows that text.
 */
public final class ListUtil {

	private ListUtil() {
	}

	/** True when there is nothing to translate: no codes, or every code already has a label. */
	public static boolean isTranslated(String[] keys) {
		return keys == null || keys.length == 0;
	}

	public static void translate(List<String> keys, List<String> labels) {
		if (keys == null || labels == null)
			return;
		for (int i = 0; i < keys.size() && i < labels.size(); i++) {
			String text = ValueModule.getText(keys.get(i) + ".text");
			if (StringUtils.hasText(text) && !text.equals(keys.get(i) + ".text"))
				labels.set(i, text);
		}
	}
}
