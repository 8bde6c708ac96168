package unnamed;

/**
 * An old (11-digit) AHV number, formatted as 123.45.678.901.
 */
public class OldAhvNumber {

    private final String text;

    public OldAhvNumber(String text) {
        this.text = text;
    }

    /** The number in its formatted form; a text without 11 digits is returned as it is. */
    public String format() {
        String digits = text.replaceAll("\\D", "");
        if (digits.length() != 11) {
            return text;
        }
        return digits.substring(0, 3) + "." + digits.substring(3, 5) + "." + digits.substring(5, 8) + "."
                + digits.substring(8);
    }
}
