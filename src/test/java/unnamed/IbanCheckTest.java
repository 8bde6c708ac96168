/*
 * Checks IbanValidator and IbanCheck for country CH. The validator refuses a wrong check digit and
 * an IBAN of another country. The check adds no rule for an empty field, and for a bad IBAN it
 * adds one rule whose text starts with the given location prefix and whose field is the checked
 * one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class IbanCheckTest {

    @Test
    void ibanMustBeOfTheCountryAndPassItsCheckDigits() {
        assertTrue(new IbanValidator("CH93 0076 2011 6238 5295 7", CountryCode.CH).isValid());
        // Changing only the last digit from 7 to 8 breaks the check digits.
        assertFalse(new IbanValidator("CH93 0076 2011 6238 5295 8", CountryCode.CH).isValid());
        // An IBAN of another country is refused when CH is required.
        assertFalse(new IbanValidator("DE89 3704 0044 0532 0130 00", CountryCode.CH).isValid());

        ComboField iban = new ComboField("iban");
        IbanCheck check = new IbanCheck(iban, CountryCode.CH, true, "Annexe 8, page 2, ");
        List<ValidationRule> failures = new ArrayList<>();
        check.validate(failures);
        assertTrue(failures.isEmpty(), "an empty IBAN passes");
        iban.setValue("CH93 0076 2011 6238 5295 8");
        check.validate(failures);
        assertEquals(1, failures.size());
        // The fourth constructor argument is the prefix of the message, naming where the field
        // sits on the form.
        assertTrue(failures.get(0).getText().startsWith("Annexe 8, page 2, "));
        assertEquals(iban, failures.get(0).getField());
    }
}
