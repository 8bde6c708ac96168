package unnamed;

import java.util.List;
import java.util.Set;

public interface ChangeTracker {
    void addScopeEvent(BindingContext key, ScopeEvent event);

    void addUpdate(BindingContext key);

    Set<BindingContext> getScopeEventKeys();

    List<ScopeEvent> getScopeEvents(BindingContext key);

    Set<BindingContext> getUpdatedKeys();

    List<DataEvent> getEvents();

    void addEvent(DataEvent event);

    /**
     * clearEvents drops only data events, while clearAll also drops scope events and updated keys.
     */
    void clearEvents();

    void clearAll();

    /** Tells the tracker that all changes are in; a tracker that only collects has nothing to finish. */
    default void complete() {
    }
}
