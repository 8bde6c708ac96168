/*
 * Collects changes in memory: a set of updated binding keys, lists of scope events per key in the
 * order they arrive, and a flat list of data events. The getters return read-only views, except
 * for the scope event key set, which is the map's live key set. clearEvents drops only the data
 * events, while clearAll empties all three collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChangeTrackerImpl implements ChangeTracker {
    private static final Logger LOG = Logger.getLogger(ChangeTrackerImpl.class.getName());
    private final Set<BindingContext> updatedKeys;
    private final Map<BindingContext, List<ScopeEvent>> scopeEvents;
    private final List<DataEvent> events;

    public ChangeTrackerImpl() {
        updatedKeys = new HashSet<BindingContext>();
        scopeEvents = new HashMap<BindingContext, List<ScopeEvent>>();
        events = new ArrayList<DataEvent>();
    }

    @Override
    public void addScopeEvent(final BindingContext key, final ScopeEvent event) {
        // A key's list is created with its first event, so every key in the map has at least one
        // event until clearAll runs.
        if (!scopeEvents.containsKey(key)) {
            scopeEvents.put(key, new ArrayList<ScopeEvent>());
        }
        final List<ScopeEvent> list = scopeEvents.get(key);
        
        // Duplicate checks run only at FINE level and only log; the event is always appended
        // afterward, so duplicates are kept.
        if (LOG.isLoggable(Level.FINE)) {
            if (list.contains(event)) {
                LOG.fine("Adding same scope event twice: " + event);
            } else {
                // Similar means the same kind and equal data; this is checked only when the exact
                // event is not already in the list.
                for (final ScopeEvent existingEvent : list) {
                    if (existingEvent.getKind() == event.getKind()
                            && valuesEqual(existingEvent.getData(), event.getData())) {
                        LOG.fine("Adding similar scope event twice: " + existingEvent + "/" + event);
                    }
                }
            }
        }

        list.add(event);
    }

    /**
     * Null-aware equality: two nulls match, and a null never matches a non-null.
     */
    private static boolean valuesEqual(final Object exp1, final Object exp2) {
        if (exp1 == null) {
            if (exp2 == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return exp1.equals(exp2);
        }
    }

    @Override
    public void addUpdate(final BindingContext key) {
        updatedKeys.add(key);
    }

    @Override
    public Set<BindingContext> getScopeEventKeys() {
        // Returns the live key set, so callers see later additions, and removing a key from it
        // also removes that key's events.
        return scopeEvents.keySet();
    }

    @Override
    public List<ScopeEvent> getScopeEvents(final BindingContext key) {
        final List<ScopeEvent> list = scopeEvents.get(key);
        if (list != null) {
            // The view shows later additions to the underlying list but rejects changes made
            // through it.
            return Collections.unmodifiableList(list);
        } else {
            // An unknown key gives an empty list, never null.
            return Collections.emptyList();
        }
    }

    @Override
    public Set<BindingContext> getUpdatedKeys() {
        return Collections.unmodifiableSet(updatedKeys);
    }

    @Override
    public List<DataEvent> getEvents() {
        return Collections.unmodifiableList(events);
    }

    @Override
    public void addEvent(final DataEvent event) {
        events.add(event);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append("[events = " + events);
        sb.append(", scopeUpdates = " + scopeEvents);
        sb.append(", updates = " + updatedKeys);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public void clearEvents() {
        events.clear();
    }

    @Override
    public void clearAll() {
        events.clear();
        scopeEvents.clear();
        updatedKeys.clear();
    }
}
