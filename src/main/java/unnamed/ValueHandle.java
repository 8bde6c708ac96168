package unnamed;

/**
 * Provides low level access to the domain layer.
 */
public interface ValueHandle extends ScopeHolder {
    Object getValue();

    /**
     * Each setter returns whether the entity accepted the change.
     */
    boolean setValue(Object value);

    boolean setOverridden(boolean overridden);

    boolean isOverridden();
}
