package unnamed;

import java.util.logging.Logger;

/**
 * Holds a group of fields that are keyed by a base name followed by a number. For example: {@code ev1, ev2, ...}
 *
 */
public class FieldList implements AddressMap {

    private static final Logger logger = Logger.getLogger(FieldList.class.getName());
    private final ComboField[] fields;

    public FieldList(int fieldCount, String name) {
        fields = new ComboField[fieldCount];
        for (int i = 0; i < fieldCount; i++) {
            // Names are one-based: fieldCount 3 with name "ev" gives ev1, ev2, ev3 at indexes 0 to
            // 2.
            fields[i] = new ComboField(name + (i + 1));
        }
    }

    public FieldList(ComboField... fields) {
        // The array is kept as passed, and getFields returns that same array.
        this.fields = fields;
    }

    @Override
    public ComboField getLine(int column) {
        // An index out of range returns null rather than throwing.
        if (column >= 0 && column < fields.length) {
            return fields[column];
        }
        return null;
    }

    @Override
    public ComboField[] getFields() {
        return fields;
    }
}
