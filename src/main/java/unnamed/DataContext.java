package unnamed;

import java.util.Queue;

/**
 * Holds all model and scope related data.
 */
public interface DataContext {
    BindingDocument getDataModel();

    ElementScope getScopeId();

    /**
     * May be null when the scope id is not present in the data model.
     */
    ScopeDocument getScope();

    boolean isScopeAvailable();

    ChangeTracker getChangeTracker();

    void resetChanges();

    /**
     * Create a copy within the new scope that is related to this data context.
     * 
     * @param scopeId the new scope id
     * @return a data-context.
     */
    DataContext forScope(ElementScope scopeId);

    /**
     * Create a sublocal copy but keep the scope id.
     * 
     * @param localScopeId the local scope id
     * @return a data-context
     */
    DataContext forLocalScope(ElementScope localScopeId);

    BindingContext resolveKey(String bindingKey);

    /**
     * Shields nest: each increaseShield needs a matching decreaseShield before isUnshielded
     * reports true again.
     */
    void increaseShield(final String key);

    void decreaseShield(final String key);

    boolean isUnshielded(final String key);

    ElementScope getLocalScopeId();

    /**
     * Looks up a shared context property; null when it is absent.
     */
    Object getValue(final String key);

    /**
     * @return the queue of pending tasks this context (and its descendants) might have to perform
     */
    Queue<Task> getPendingTasks();

    /**
     * Runs all pending tasks (from highest to lowest priority) and clears the queue in the process.
     */
    void runPendingTasks();
}
