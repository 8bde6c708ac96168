package unnamed;

/**
 * A new (13-digit) AHV number, formatted as 756.1234.5678.97.
 */
public class NewAhvNumber {

    private final String text;

    public NewAhvNumber(String text) {
        this.text = text;
    }

    /** The number in its formatted form; a text without 13 digits is returned as it is. */
    public String format() {
        String digits = text.replaceAll("\\D", "");
        if (digits.length() != 13) {
            return text;
        }
        return digits.substring(0, 3) + "." + digits.substring(3, 7) + "." + digits.substring(7, 11) + "."
                + digits.substring(11);
    }
}
