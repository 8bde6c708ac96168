package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Takes over a row on an import unless the date in the given column lies in a year before the
 * given one. A row without a date is taken over.
 */
public class MinYearCheck implements RowCheck {

    private final FieldKey column;
    private final int minYear;

    public MinYearCheck(FieldKey column, int minYear) {
        this.column = column;
        this.minYear = minYear;
    }

    @Override
    public boolean check(TableModel table, int row) {
        BaseField cell = table.getCell(row, column);
        Object value = cell == null || cell.isEmpty() ? null : cell.getValue();
        if (!(value instanceof Date)) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) value);
        return calendar.get(Calendar.YEAR) >= minYear;
    }
}
