/*
 * Named value list over a given list of entries. Each entry's value is copied into a parallel list
 * at construction, and both lists are handed out as read-only views.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ImmutableValueList implements NamedValueList {

    private final String name;

    private final List<ValueEntry> entries;
    private final List<Object> values;

    public ImmutableValueList(String name, List<ValueEntry> entries) {
        this.name = name;
        // The entry list is kept by reference, so later changes to the caller's list show through
        // getEntries but not through getValues.
        this.entries = entries;

        this.values = new ArrayList<Object>(entries.size());
        for (ValueEntry entry : entries) {
            values.add(entry.getValue());
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<?> getValues() {
        return Collections.unmodifiableList(values);
    }

    @Override
    public List<ValueEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
