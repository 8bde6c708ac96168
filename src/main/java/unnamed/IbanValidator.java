package unnamed;

import java.math.BigInteger;

/**
 * Tells whether a text is an IBAN of the given country: its country prefix, its length (21 for
 * CH and LI) and its ISO 13616 check digits (modulo 97). Blanks are ignored.
 */
public class IbanValidator {

    private final String iban;
    private final CountryCode country;

    public IbanValidator(String iban, CountryCode country) {
        this.iban = iban == null ? "" : iban.replace(" ", "").toUpperCase();
        this.country = country;
    }

    public boolean isValid() {
        if (iban.length() < 5 || iban.length() > 34 || !iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]+")) {
            return false;
        }
        String code = country == null ? null : country.name();
        if (code != null && !iban.startsWith(code)) {
            return false;
        }
        if (("CH".equals(code) || "LI".equals(code)) && iban.length() != 21) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }
}
