/*
 * Binds a binding document to one scope and carries state shared by a family of contexts: a change
 * tracker, a shield counter per binding, a task queue and a property map. forScope and
 * forLocalScope create related contexts that share all of that state by reference, so changes,
 * shields and tasks recorded through any one of them are seen by all. Shield keys are first
 * resolved to bindings against this context's scope. Pending tasks run in descending priority when
 * runPendingTasks is called.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.logging.Logger;

public class DataContextImpl implements DataContext {
    private static final Logger LOG = Logger.getLogger(DataContextImpl.class.getName());
    private final BindingDocument dataModel;
    private final ElementScope scopeId;
    private final ChangeTracker changeTracker;
    /**
     * Shield counts per binding; a binding is unshielded when it has no entry or its count is zero
     * or below.
     */
    private final Map<BindingContext, Integer> shields;
    /**
     * Looked up from the data model on the first getScope call and cached per context instance.
     */
    private ScopeDocument scope;
    private ElementScope localScopeId;

    private final Map<String, Object> properties;
    private final Queue<Task> taskQueue;

    /**
     * A null tracker, shield map or queue means this context starts a new family and gets fresh
     * ones; derived contexts pass in their parent's.
     */
    private DataContextImpl(BindingDocument dataModel, ElementScope scopeId, Map<String, Object> properties,
            ChangeTracker changeTracker, Map<BindingContext, Integer> shields, final Queue<Task> taskQueue) {
        this.dataModel = dataModel;
        this.scopeId = scopeId;
        this.properties = properties;
        this.changeTracker = changeTracker != null ? changeTracker : new ChangeTrackerImpl();
        this.shields = shields != null ? shields : new HashMap<BindingContext, Integer>();
        this.taskQueue = taskQueue != null ? taskQueue : new TaskQueue();
    }

    public DataContextImpl(final BindingDocument dataModel, final ElementScope scopeId,
            final Map<String, Object> properties) {
        this(dataModel, scopeId, properties, null, null, null);
    }

    @Override
    public BindingDocument getDataModel() {
        return dataModel;
    }

    @Override
    public ElementScope getScopeId() {
        return scopeId;
    }

    @Override
    public ScopeDocument getScope() {
        if (this.scope == null) {
            this.scope = dataModel.getDocument(scopeId);
            // If the document lacks this scope the cache stays null, so the lookup is tried again
            // on the next call.
            if (this.scope == null) {
                LOG.warning("Scope " + scopeId + " not found. Maybe you forgot to update domain model version?");
            }
        }
        return scope;
    }

    @Override
    public boolean isScopeAvailable() {
        return dataModel.contains(scopeId);
    }

    @Override
    public ChangeTracker getChangeTracker() {
        return changeTracker;
    }

    @Override
    public void resetChanges() {
        changeTracker.clearAll();
    }

    @Override
    public DataContext forScope(final ElementScope scopeId) {
        // Shares the model, properties, tracker, shields and queue with this context but starts
        // with an empty scope cache; the local scope id is carried over.
        final DataContextImpl result = new DataContextImpl(dataModel, scopeId, properties, changeTracker, shields,
                taskQueue);
        result.setLocalScopeId(localScopeId);
        return result;
    }

    @Override
    public DataContext forLocalScope(ElementScope localScopeId) {
        // Keeps this scope id but replaces the local scope id, again sharing all state.
        final DataContextImpl result = new DataContextImpl(dataModel, scopeId, properties, changeTracker, shields,
                taskQueue);
        result.setLocalScopeId(localScopeId);
        return result;
    }

    /**
     * Returns the binding context identified by the key and the current scope.
     */
    @Override
    public BindingContext resolveKey(String key) {
        return dataModel.getBinding(scopeId, key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("{");
        sb.append("dataModel: ");
        sb.append(dataModel);
        sb.append(", scopeId: ");
        sb.append(scopeId);
        sb.append(", currentLocalScopeId: ");
        sb.append(localScopeId);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Example: two increaseShield calls and one decreaseShield leave a count of 1, so the key is
     * still shielded; a second decrease brings it to 0 and it is unshielded.
     */
    @Override
    public boolean isUnshielded(final String key) {
        final BindingContext ctx = resolveKey(key);
        if (shields.containsKey(ctx)) {
            return shields.get(ctx) <= 0;
        }
        return true;
    }

    @Override
    public void decreaseShield(final String key) {
        final BindingContext ctx = resolveKey(key);
        if (shields.containsKey(ctx)) {
            final int num = shields.get(ctx);
            // Counts never drop below zero, and a decrease at zero is ignored.
            if (num > 0) {
                shields.put(ctx, new Integer(num - 1));
            }
        } else {
            // A key that was never shielded has no entry, so decreasing it only logs a warning.
            LOG.warning("Attempt to lower shield below zero for key: " + ctx);
        }
    }

    @Override
    public void increaseShield(final String key) {
        final BindingContext ctx = resolveKey(key);
        if (shields.containsKey(ctx)) {
            final int num = shields.get(ctx);
            shields.put(ctx, new Integer(num + 1));
        } else {
            shields.put(ctx, new Integer(1));
        }
    }

    public void setLocalScopeId(final ElementScope localScopeId) {
        this.localScopeId = localScopeId;
    }

    @Override
    public ElementScope getLocalScopeId() {
        return localScopeId;
    }

    @Override
    public Object getValue(final String key) {
        // Properties may be null, and then every key reads as null.
        if (properties != null) {
            return properties.get(key);
        }
        return null;
    }

    @Override
    public Queue<Task> getPendingTasks() {
        return taskQueue;
    }

    @Override
    public void runPendingTasks() {
        if (taskQueue != null) {
            // Tasks are copied before the queue is cleared, so a task queued while these run stays
            // in the queue for a later run instead of this one.
            final Task[] pendingTasks = taskQueue.toArray(new Task[0]);
            // Arrays.sort on objects is stable, so tasks of equal priority keep their queue order.
            Arrays.sort(pendingTasks, new Comparator<Task>() {
                @Override
                public int compare(final Task t1, final Task t2) {
                    // Higher priority sorts first: for priorities 5 and 2 this gives 2 minus 5,
                    // which is negative, so the task with 5 runs before the task with 2.
                    return t2.getPriority() - t1.getPriority();
                }
            });

            taskQueue.clear();
            for (final Task task : pendingTasks) {
                task.run();
            }
        }
    }
}
