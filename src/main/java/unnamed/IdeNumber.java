package unnamed;

/**
 * A Swiss enterprise identification number (IDE/UID), such as CHE-109.322.551: the prefix CHE,
 * nine digits and a modulo 11 check digit over the first eight (weights 5 4 3 2 7 6 5 4). Blanks,
 * dots and hyphens are ignored; the prefix may be left out unless prefixRequired.
 */
public class IdeNumber {

    private static final int[] WEIGHTS = { 5, 4, 3, 2, 7, 6, 5, 4 };

    private final String digits;

    public IdeNumber(String text, boolean prefixRequired) {
        String plain = text == null ? "" : text.replaceAll("[\\s.\\-]", "").toUpperCase();
        if (plain.startsWith("CHE")) {
            plain = plain.substring(3);
        } else if (prefixRequired) {
            plain = "";
        }
        this.digits = plain.matches("\\d{9}") && hasValidCheckDigit(plain) ? plain : null;
    }

    private static boolean hasValidCheckDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (digits.charAt(i) - '0') * WEIGHTS[i];
        }
        int check = 11 - sum % 11;
        return check != 10 && check % 11 == digits.charAt(8) - '0';
    }

    public boolean isValid() {
        return digits != null;
    }

    /** The number as written: CHE-123.456.789. */
    public String getFormatted() {
        return isValid() ? "CHE-" + digits.substring(0, 3) + "." + digits.substring(3, 6) + "." + digits.substring(6) : "";
    }

    /** The nine digits alone, as the form prints them. */
    public String getDisplayValue() {
        return isValid() ? digits : "";
    }
}
