package unnamed;

/**
 * Entities of this kind provide access to a data context.
 */
public interface ScopeHolder {
    /**
     * Handles may resolve the context lazily on first call.
     */
    DataContext getContext();
}
