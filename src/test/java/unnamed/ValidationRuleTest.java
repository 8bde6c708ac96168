/*
 * Checks single validation rules and their parts in isolation. A rule is built from conditions
 * that must hold before its checks run, checks that must pass, and a marker, group and message
 * that end up on the reported failure. The later tests call the checks directly to show how
 * emptiness, choice, date limits and check-digit numbers are judged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationRuleTest {

    private static ComboField text(String value) {
        ComboField field = new ComboField("text");
        field.setValue(value);
        return field;
    }

    private static DoubleValue number(double value) {
        DoubleValue field = new DoubleValue("number");
        field.setDoubleValue(value);
        return field;
    }

    /**
     * Runs one rule and returns what it reported, which is empty when the rule passed or its
     * condition did not hold.
     */
    private static List<ValidationRule> failures(Rule rule) {
        List<ValidationRule> failures = new ArrayList<>();
        rule.validate(failures);
        return failures;
    }

    @Test
    void requiredFieldGivesItsMessageUntilItIsFilled() {
        ComboField street = text(null);
        ComboField commune = text(null);
        ValidationRule rule = new ValidationRule();
        // The check on the commune runs only while the street is filled, so an untouched entry
        // reports nothing.
        rule.addCondition(new FilledCondition(street));
        rule.addCheck(new RequiredField(commune, false, false));
        rule.setGroup(new RuleGroup(number(2)));
        rule.setMessage(new ErrorMessage("Immeuble {0}, page 1, D\u00e9signation - Commune non remplie",
                new BaseField[] { number(2) }));

        assertTrue(failures(rule).isEmpty(), "an entry left empty raises nothing");
        street.setValue("Rue du Lac 3");
        List<ValidationRule> found = failures(rule);
        assertEquals(1, found.size());
        // {0} is filled from the message's first field, here number(2), giving "Immeuble 2".
        assertEquals("Immeuble 2, page 1, D\u00e9signation - Commune non remplie", found.get(0).getText());
        assertEquals(commune, found.get(0).getField());
        assertFalse(found.get(0).isWarning());
        commune.setValue("Neuch\u00e2tel");
        assertTrue(failures(rule).isEmpty(), "the message goes once the field is filled");
    }

    @Test
    void rowRuleMarksTheRowOfAWrongValue() {
        DoubleValue wealth = number(-1001);
        ValidationRule rule = new ValidationRule();
        rule.addCondition(new FilledCondition(wealth));
        rule.addCheck(new RangeCheck(wealth, -1000.001, Double.MAX_VALUE));
        // The marker gives getRow 4, while the text shows 5 from its own field; the two are set
        // independently.
        rule.setMarker(new RowNumberMarker(4));
        // A doubled apostrophe in the pattern comes out as one apostrophe, as the text checked
        // below shows.
        rule.setMessage(new ErrorMessage("en ligne {0}, jusqu''\u00e0 -1''000", new BaseField[] { number(5) }));

        List<ValidationRule> found = failures(rule);
        assertEquals(1, found.size());
        assertEquals(4, found.get(0).getRow());
        assertEquals("en ligne 5, jusqu'\u00e0 -1'000", found.get(0).getText());
        // -1000 is above the bound -1000.001, so the value now passes.
        wealth.setDoubleValue(-1000);
        assertTrue(failures(rule).isEmpty());
    }

    @Test
    void limitFromAFieldGivesAWarning() {
        DoubleValue contribution = number(7000);
        DoubleValue maximum = number(6768);
        ValidationRule rule = new ValidationRule("over the maximum");
        rule.setWarning(true);
        // No lower bound, and the upper bound is read from another field; 7000 > 6768 fails, and
        // 6768 itself passes, so the bound is inclusive.
        rule.addCheck(new RangeCheck(contribution, null, maximum));

        List<ValidationRule> found = failures(rule);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isWarning());
        assertEquals("over the maximum", found.get(0).getText());
        contribution.setDoubleValue(6768);
        assertTrue(failures(rule).isEmpty());
    }

    @Test
    void requiredChecksTellEmptyFromFilled() {
        // The third argument true makes 0 count as empty; a text of blanks counts as empty too.
        assertFalse(new RequiredField(number(0), false, true).check(), "0 counts as empty when asked");
        assertTrue(new RequiredField(number(0), false, false).check());
        assertFalse(new RequiredField(text("  "), false).check());

        BooleanCell first = new BooleanCell("first");
        BooleanCell second = new BooleanCell("second");
        // Passes as soon as any one of the boxes is checked.
        RequiredOneOf oneOf = new RequiredOneOf(first, second);
        assertFalse(oneOf.check());
        second.setChecked(true);
        assertTrue(oneOf.check());

        DateCell end = new DateCell("end");
        // Months count from 0, so the limit is 31 December 2015; 30 June 2015 fails and the limit
        // date itself passes.
        DateLimit limit = new DateLimit(end, new GregorianCalendar(2015, 11, 31).getTime());
        assertTrue(limit.check(), "an empty date passes");
        end.setDate(new GregorianCalendar(2015, 5, 30).getTime());
        assertFalse(limit.check());
        end.setDate(new GregorianCalendar(2015, 11, 31).getTime());
        assertTrue(limit.check());
    }

    @Test
    void ahvNumbersAreCheckedByTheirCheckDigit() {
        assertTrue(NewAhvNrCheck.isValid("756.1234.5678.97"));
        // Changing only the last digit makes the number invalid, and so does a first group other
        // than 756.
        assertFalse(NewAhvNrCheck.isValid("756.1234.5678.98"));
        assertFalse(NewAhvNrCheck.isValid("123.1234.5678.97"));
    }

    @Test
    void ideNumbersAreCheckedByTheirCheckDigit() {
        // Lower case and spaces are accepted. getFormatted adds the prefix and separators, and
        // getDisplayValue keeps the nine digits.
        IdeNumber ide = new IdeNumber("che 109 322 551", false);
        assertTrue(ide.isValid());
        assertEquals("CHE-109.322.551", ide.getFormatted());
        assertEquals("109322551", ide.getDisplayValue());
        assertFalse(new IdeNumber("CHE-109.322.552", false).isValid());
        // With the second argument true, a number without its prefix is invalid even when its
        // digits are right.
        assertFalse(new IdeNumber("109.322.551", true).isValid(), "the prefix is asked for");

        ComboField field = text("CHE-109.322.552");
        IdeCheckCondition condition = new IdeCheckCondition(field, false);
        assertFalse(condition.check());
        // An empty field is not checked, so the condition holds.
        field.setValue("");
        assertTrue(condition.check(), "an empty number passes");
    }
}
