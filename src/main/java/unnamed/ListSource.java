/*
 * Dependency holder that yields a per-context named list or its bare items.
 */
package unnamed;

import java.util.List;

public interface ListSource extends DependencyHolder {

    boolean hasFilter();

    NamedValueList evaluateList(DataContext context);

    List<?> evaluateItems(DataContext context);
}
