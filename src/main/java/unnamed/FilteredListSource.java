/*
 * Wraps a named value list and narrows it per context. An item stays when it has no filter
 * expression or when its filter evaluates to Boolean.TRUE, and prioritized items are then moved to
 * the front. With no filters and no priorities, the wrapped list is returned as it is. The class
 * listens to every filter expression and relays their changes to its own listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class FilteredListSource implements DependencySpace, DependencyListener, ListSource {
    private static final Logger LOGGER = Logger.getLogger(FilteredListSource.class.getName());

    private final NamedValueList source;
    private Map<String, Expression> filters;
    private List<String> priority;
    private List<DependencyListener> dependants;

    public FilteredListSource(NamedValueList source) {
        this.source = source;
    }

    public void addFilter(String item, Expression expression) {
        // The listener list is created only here, so addDependant and propagate need at least one
        // earlier addFilter.
        if (filters == null) {
            filters = new HashMap<String, Expression>();
            dependants = new ArrayList<DependencyListener>();
        }
        filters.put(item, expression);

        expression.getDependencySpace().addDependant(this);
    }

    public void prioritize(String item) {
        if (priority == null) {
            priority = new ArrayList<String>();
        }
        // Duplicates are ignored, so an item keeps its first priority position.
        if (!priority.contains(item)) {
            priority.add(item);
        }
    }

    @Override
    public NamedValueList evaluateList(DataContext context) {
        if (filters == null && priority == null) {
            return source;
        }

        java.util.List<ValueEntry> values = new ArrayList<ValueEntry>();
        // Items come from evaluateItems, already filtered and reordered. The filter check is
        // repeated here before each item is wrapped in an entry without parameters.
        for (Object item : evaluateItems(context)) {
            Expression expression = filters != null ? filters.get(item) : null;
            if (expression == null || Boolean.TRUE.equals(expression.evaluate(context))) {
                values.add(new SimpleValueEntry(item));
            }
        }

        return new ImmutableValueList(source.getName(), values);
    }

    @Override
    public java.util.List<?> evaluateItems(DataContext context) {
        if (filters == null && priority == null) {
            return source.getValues();
        }

        java.util.List<Object> values = new ArrayList<Object>();
        for (Object item : source.getValues()) {
            Expression expression = filters != null ? filters.get(item) : null;
            // A null or non-Boolean filter result drops the item, the same as false.
            if (expression == null || Boolean.TRUE.equals(expression.evaluate(context))) {
                values.add(item);
            }
        }

        // move prioritized items to the front, in priority order
        if (priority != null) {
            int i = 0;
            for (String item : priority) {
                // Example: with values [a,b,c,d] and priority [c,x,a], c moves from 2 to 0, giving
                // [c,a,b,d]. x is absent and skipped. a is removed from 1 and reinserted at 1, so
                // the result stays [c,a,b,d]. Matching uses equals, so only equal String items are
                // moved.
                int index = values.indexOf(item);
                if (index >= 0) {
                    values.add(i++, values.remove(index));
                }
            }
        }

        return values;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public boolean hasFilter() {
        // Priorities alone do not count as a filter.
        return filters != null;
    }

    @Override
    public void addDependant(DependencyListener listener) {
        dependants.add(listener);
    }

    @Override
    public void propagate(Object source, DataContext context, SourceInfo change) {
        for (DependencyListener dependant : dependants) {
            dependant.onChange(source, context, change);
        }
    }

    @Override
    public void onChange(Object source, DataContext context, SourceInfo change) {
        // Filter changes are sent on with this list as the source.
        getDependencySpace().propagate(this, context, change);
    }

}
