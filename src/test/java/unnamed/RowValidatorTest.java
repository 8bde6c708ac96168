/*
 * Checks that a per-row rule built through a row validator runs on every row of a table, including
 * rows appended after the page exists. It also checks that an incomplete row is reported and that
 * a table-bound row validator reacts to cell edits. A last case checks that a minimum-year check
 * keeps undated rows and rejects dated rows before the year. Page builds its rules from its own
 * table, and check runs every rule the page holds into one list of failures.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class RowValidatorTest {

    /** A page whose securities table must hold no wealth below -1'000, as the NE annex 1 asks. */
    private static final class Page extends ValueModule {

        /**
         * Column type 2 holds the numeric wealth and type 3 the label; the test in ValueStoreTest
         * shows that type 3 gives ComboField cells.
         */
        final TableModel table = new TableModel("securities");

        Page() {
            super(null, (byte) 0);
            table.addColumn("wealth", (byte) 2);
            table.addColumn("label", (byte) 3);
        }

        @Override
        public void setup(boolean initial) {
        }

        @Override
        public String getNamespace() {
            return "WH";
        }

        @Override
        public void buildValidationRules() {
            // forEachRow takes a factory from a row index to that row's rule. The rule fires only
            // when wealth is filled, and then asks for wealth of at least -1000.001. So -1001
            // fails, and -1000 and -5 pass.
            new RowValidator(this, table).forEachRow(row -> {
                ValidationRule rule = new ValidationRule();
                rule.addCondition(new FilledCondition(table.getCell(row, "wealth")));
                rule.addCheck(new RangeCheck(table.getCell(row, "wealth"), -1000.001, Double.MAX_VALUE));
                // The marker makes getRow of a failure return this row index, which the test reads
                // at row 1.
                rule.setMarker(new RowNumberMarker(row));
                rule.setMessage(new ErrorMessage("en ligne {0}", new BaseField[] { new DoubleValue("row") }));
                return rule;
            });
            // Reports a row that holds some values but not all of them, under the text
            // "incomplete", as the second half of the test shows.
            addRule(new IncompleteRowsRule(table, "incomplete"));
        }
    }

    /**
     * Each rule appends to the shared list what fails, in the order getRules gives the rules, so
     * an empty list means every rule passed.
     */
    private static List<ValidationRule> check(ValueModule page) {
        List<ValidationRule> failures = new ArrayList<>();
        for (Rule rule : page.getRules()) {
            rule.validate(failures);
        }
        return failures;
    }

    @Test
    void everyRowIsCheckedIncludingRowsAddedLater() {
        Page page = new Page();
        // With no rows, neither the row rules nor the incomplete-rows rule report anything.
        assertTrue(check(page).isEmpty());

        page.table.appendRow();
        page.table.getCell(0, "wealth").setValue(Double.valueOf(-5));
        page.table.getCell(0, "label").setValue("Nestl\u00e9");
        page.table.appendRow();
        page.table.getCell(1, "wealth").setValue(Double.valueOf(-1001));
        page.table.getCell(1, "label").setValue("UBS");

        // Row 0 at -5 is within range and row 1 at -1001 is below -1000.001, so exactly one
        // failure comes back, marked with row 1.
        List<ValidationRule> failures = check(page);
        assertEquals(1, failures.size());
        assertEquals(1, failures.get(0).getRow());

        // Row 1 is now in range at -10 but has no label, so only the incomplete-rows rule fails,
        // and it still names row 1.
        page.table.getCell(1, "label").clear();
        page.table.getCell(1, "wealth").setValue(Double.valueOf(-10));
        failures = check(page);
        assertEquals(1, failures.size(), "a row begun but not complete");
        assertEquals("incomplete", failures.get(0).getText());
        assertEquals(1, failures.get(0).getRow());
    }

    @Test
    void aTableValidatorGoesThroughTheRowsWhenACellChanges() {
        TableModel table = new TableModel("entries");
        table.addColumn("year", (byte) 2);
        // As DateFieldValidator does: a year after the tax year is cleared.
        new RowValidator(table, null) {
            @Override
            protected void validateRow(int row, int lineState) {
                if (table.getCell(row, "year").getAmount() > 2015) {
                    table.getCell(row, "year").clear();
                }
            }
        };
        table.appendRow();
        // Setting 2016 runs validateRow, which clears the cell because 2016 > 2015; 2014 is kept
        // as it is.
        table.getCell(0, "year").setValue(Double.valueOf(2016));
        assertTrue(table.getCell(0, "year").isEmpty(), "a cell of a row added later is followed");
        table.getCell(0, "year").setValue(Double.valueOf(2014));
        assertEquals(2014.0, table.getCell(0, "year").getAmount());
    }

    @Test
    void lastYearsRowsDatedBeforeTheYearAreNotTakenOver() {
        TableModel insurances = new TableModel("insurances");
        insurances.addColumn("date", (byte) 5);
        insurances.appendRow();
        insurances.appendRow();
        insurances.appendRow();
        ((DateCell) insurances.getCell(0, "date")).setDate(new GregorianCalendar(2014, 11, 31).getTime());
        ((DateCell) insurances.getCell(1, "date")).setDate(new GregorianCalendar(2015, 0, 1).getTime());
        // Points the check at the "date" column; the third row is left without a date on purpose.
        FieldKey date = new DateFieldKey(new FormContainer("T"), "date", "");
        // GregorianCalendar months count from 0, so row 0 is 31 December 2014 and fails the 2015
        // minimum, while row 1, on 1 January 2015, passes.
        MinYearCheck check = new MinYearCheck(date, 2015);
        assertFalse(check.check(insurances, 0));
        assertTrue(check.check(insurances, 1));
        assertTrue(check.check(insurances, 2), "a row without a date is taken over");
    }
}
