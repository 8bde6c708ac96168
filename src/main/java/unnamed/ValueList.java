/*
 * Mutable named value list that keeps values and entries in two parallel lists filled together.
 * The getters return these lists directly, not copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ValueList implements NamedValueList {
    private static final Logger LOGGER = Logger.getLogger(ValueList.class.getName());

    private final String name;
    private final List<Object> values = new ArrayList<Object>();
    private final List<ValueEntry> entries = new ArrayList<ValueEntry>();

    public ValueList(String name) {
        this.name = name;
    }

    /**
     * Each given value gets an entry without parameters, so the two lists match in length and
     * order.
     */
    public ValueList(String name, List<?> values) {
        this(name);
        this.values.addAll(values);
        for (Object value : values) {
            entries.add(new MutableValueEntry(value));
        }
    }

    public void addEntry(MutableValueEntry entry) {
        // Adding through addEntry keeps both lists aligned. Changing the returned lists directly
        // would not.
        entries.add(entry);
        values.add(entry.getValue());
    }

    @Override
    public List<?> getValues() {
        return values;
    }

    @Override
    public List<ValueEntry> getEntries() {
        return entries;
    }

    @Override
    public String getName() {
        return name;
    }
}
