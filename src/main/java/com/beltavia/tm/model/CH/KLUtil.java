package com.beltavia.tm.model.CH;

/**
 * Helpers for Kursliste search texts.
 */
public final class KLUtil {

	private KLUtil() {
	}

	/**
	 * Whether the text is a valor number (1 to 12 digits) or an ISIN (two letters, nine letters
	 * or digits and a check digit), leading and trailing blanks aside.
	 */
	public static boolean isValorOrIsinNumber(String text) {
		if (text == null) {
			return false;
		}
		String t = text.trim();
		return t.matches("\\d{1,12}") || t.matches("[A-Za-z]{2}[A-Za-z0-9]{9}\\d");
	}
}
