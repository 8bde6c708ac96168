/*
 * Base for handles that pair a session, an entity and an element scope, and give access to a data
 * context for that scope taken from the session's root context. The context is built on first use
 * and then kept, so a handle keeps the context it first resolved unless a subclass calls
 * resolveContext again.
 */
package unnamed;

public abstract class AbstractHandle<T extends Entity> implements ScopeHolder {
    private final DataSession session;
    private final T entity;
    private final ElementScope scopeId;
    private DataContext context;

    public AbstractHandle(DataSession session, T entity, ElementScope dataId) {
        this.session = session;
        this.entity = entity;
        scopeId = dataId;
    }

    protected DataSession getSession() {
        return session;
    }

    protected void resolveContext() {
        this.context = session.getRootContext().forScope(scopeId);
    }

    @Override
    public DataContext getContext() {
        // The first call builds the context from the session's root context as it is at that
        // moment; later calls return that same instance.
        if (context == null) {
            resolveContext();
        }
        return context;
    }

    public T getEntity() {
        return entity;
    }
}
