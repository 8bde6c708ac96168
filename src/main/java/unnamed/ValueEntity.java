package unnamed;

/**
 * A value entity represents a value (either scalar or array) that resides in the context of some container entity.
 */
public interface ValueEntity extends Entity, ValueHolder {
    /**
     * Updates a value
     * 
     * @param context the data context to use
     * @param value the new value
     * @param origin the origin of the change request
     * @return true is the value was accepted
     */
    boolean updateValue(final DataContext context, final Object value, final ChangeOrigin origin);

    /**
     * Updates a value for the given key
     * 
     * @param context the data context
     * @param key the binding key to use
     * @param value the value to store.
     * @param origin the origin of the change request
     * @return true if the data was accepted.
     */
    boolean updateValue(DataContext context, String key, Object value, ChangeOrigin origin);

    /**
     * Tests whether this value entity is able to accept this data type.
     * 
     * @param context the data context to use. Must be scoped to the desired value.
     * @param value the value to check
     * @return true if this value-entity can store a value of the given type.
     */
    boolean canAcceptValue(DataContext context, Object value);

    /**
     * Tries to allocate a suitable backingstore. Might fail.
     */
    void enableBackingstore();

    /**
     * Update the calculated mode.
     * 
     * @param context the context to use.
     * @param calculated whether this value is calculated.
     * @param origin the origin of the change request
     * @return true if the mode could be sepcified. False otherwise.
     */
    boolean updateCalculated(DataContext context, boolean calculated, ChangeOrigin origin);

    /**
     * @param context the context to use
     * @return true if the value is not calculated explicitly but partially. Eg. if some of the array elements are
     *         calculated.
     */
    boolean mayBeCalculated(DataContext context);

    /**
     * Updates the override state of a value.
     * 
     * @param context the context to use
     * @param overrideState the new override state
     * @param origin the origin of the change request
     * @return true of the new override state could be applied.
     */
    boolean updateOverrideState(DataContext context, boolean overrideState, ChangeOrigin origin);

    /**
     * @param context the context that carries the value.
     * @return true if a default value has been specified.
     */
    boolean hasDefault(DataContext context);

    /**
     * Shows if the value is derived from the model or if it has been set by the user explicitely.
     * 
     * @param context the data context to use when asking for the value.
     * @return true if this value is the result of a default calculation. False is returned if the value has been
     *         diverted from the default i.e. a user has changed the value from the default.
     */
    boolean isDefaultActive(DataContext context);

    /**
     * Fetches the value of the default expression.
     * 
     * @param context the data context to use
     * @return the value of the default expression.
     */
    Object evalDefault(DataContext context);
}
