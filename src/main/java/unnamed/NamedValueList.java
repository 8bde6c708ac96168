/*
 * Named list of values together with the entries that hold them.
 */
package unnamed;

import java.util.List;

public interface NamedValueList {
    String getName();
    List<?> getValues();
    List<ValueEntry> getEntries();
}
