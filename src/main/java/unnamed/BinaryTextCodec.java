package unnamed;

import java.util.Base64;

/**
 * Turns bytes into text and back (Base64), to keep binary state in a text field.
 */
public final class BinaryTextCodec {

	private BinaryTextCodec() {
	}

	public static String encode(byte[] bytes) {
		return bytes == null ? "" : Base64.getEncoder().encodeToString(bytes);
	}

	/** The bytes of the text, or null for an empty text. */
	public static byte[] decode(String text) {
		if (text == null || text.isEmpty())
			return null;
		return Base64.getDecoder().decode(text);
	}
}
