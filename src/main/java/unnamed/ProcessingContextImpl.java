/*
 * Pairs a DataContext with the parameter whose change started a processor, and passes its data
 * calls straight to that context. It adds only the parameter, a scoped copy and an activity test.
 * withElement gives a new wrapper over context.forScope with the same parameter and leaves this
 * one unchanged. getActivation returns the wrapper itself, so the activity a processor checks is
 * isActive, read from the scope of the wrapped context at the time of the call.
 */
package unnamed;

import java.util.Queue;

/**
 * The context a processor runs in when one of its parameters changed: the data context of the
 * change and the parameter. The processor is active while the element of that context is.
 */
public class ProcessingContextImpl implements ProcessingContext {

    private final DataContext context;
    private final Parameter parameter;

    public ProcessingContextImpl(DataContext context, Parameter parameter) {
        this.context = context;
        this.parameter = parameter;
    }

    @Override
    public Parameter getParameter() {
        return parameter;
    }

    @Override
    public ProcessingContext withElement(ElementScope elementScope) {
        return new ProcessingContextImpl(context.forScope(elementScope), parameter);
    }

    /**
     * The enable flag the processors share: the processing context itself.
     */
    public ProcessingContext getActivation() {
        return this;
    }

    /**
     * Whether the element the change happened in is active.
     */
    public boolean isActive() {
        ScopeDocument scope = context.getScope();
        // No scope counts as inactive; otherwise the scope document's own validity decides,
        // checked anew on each call.
        return scope != null && scope.isValid();
    }

    @Override
    public BindingDocument getDataModel() {
        return context.getDataModel();
    }

    @Override
    public ElementScope getScopeId() {
        return context.getScopeId();
    }

    @Override
    public ScopeDocument getScope() {
        return context.getScope();
    }

    @Override
    public boolean isScopeAvailable() {
        return context.isScopeAvailable();
    }

    @Override
    public ChangeTracker getChangeTracker() {
        return context.getChangeTracker();
    }

    @Override
    public void resetChanges() {
        context.resetChanges();
    }

    @Override
    public DataContext forScope(ElementScope scopeId) {
        return context.forScope(scopeId);
    }

    @Override
    public DataContext forLocalScope(ElementScope localScopeId) {
        return context.forLocalScope(localScopeId);
    }

    @Override
    public BindingContext resolveKey(String bindingKey) {
        return context.resolveKey(bindingKey);
    }

    @Override
    public void increaseShield(String key) {
        // Shields live in the wrapped context, not in this wrapper, so any other holder of that
        // context sees the same shield state.
        context.increaseShield(key);
    }

    @Override
    public void decreaseShield(String key) {
        context.decreaseShield(key);
    }

    @Override
    public boolean isUnshielded(String key) {
        return context.isUnshielded(key);
    }

    @Override
    public ElementScope getLocalScopeId() {
        return context.getLocalScopeId();
    }

    @Override
    public Object getValue(String key) {
        return context.getValue(key);
    }

    @Override
    public Queue<Task> getPendingTasks() {
        // The queue is the wrapped context's, so tasks queued through this wrapper run with that
        // context's pending tasks.
        return context.getPendingTasks();
    }

    @Override
    public void runPendingTasks() {
        context.runPendingTasks();
    }

    @Override
    public String toString() {
        // Built from the parameter's and the context's own string forms.
        return "ProcessingContext[" + parameter + " in " + context + "]";
    }
}
