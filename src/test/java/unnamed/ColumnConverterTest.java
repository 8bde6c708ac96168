/*
 * Checks that ColumnConverter finds its field's column and maps imported texts to list indexes by
 * numeric value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColumnConverterTest {

    /** Imported meal flat rates ("15", "30") become the list indexes 2 and 3, whatever their number format. */
    @Test
    void knownTextsBecomeTheirIndexes() {
        TableModel table = new TableModel("meals");
        table.addColumn("days", (byte) 2);
        table.addColumn("flatRate", (byte) 4);
        ColumnConverter converter = new ColumnConverter(table, new CheckboxField(null, "flatRate", ""), new String[] { "15", "30" },
                new int[] { 2, 3 });
        // flatRate is the second column added, hence index 1.
        assertEquals(1, converter.getColumnIndex());
        assertEquals(2, converter.convertToIndex("15.00"));
        assertEquals(3, converter.convertToIndex(" 30 "));
        // "15.00" matches 15 and the padded " 30 " matches 30, while the unlisted "22.50" gives
        // -1; convertToBoolean is true for a known text.
        assertEquals(-1, converter.convertToIndex("22.50"));
        assertTrue(converter.convertToBoolean("30"));
        assertFalse(converter.convertToBoolean("x"));
    }
}
