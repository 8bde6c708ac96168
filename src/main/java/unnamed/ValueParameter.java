package unnamed;

/**
 * Value parameter represent atomic (scalar) values of composite/array parameter. Simple parameter
 * are allowed too, using this type rather than creating complex trees with only one value.
 * There atoms can have several properties: required, min and max values to name a few common ones.
 * <p>
 * Value parameter are the only ones which access/refer domain entities.
 * </p>
 */
public interface ValueParameter extends ValueHolder, Parameter {

    /**
     * Returns the entity where values are read from.
     * @return the entity instance.
     */
    ValueEntity getType();

    /**
     * Returns the default format code of this parameter.
     * Returns null if no format information is provided by the domain entity it refers.
     * @return a format code.
     */
    String getFormat();

    /**
     * This overload takes no change origin.
     */
    boolean setValue(DataContext context, Object value);

    /**
     * Sets the value of this parameter with the given change origin.
     * @param context the data context to be used.
     * @param value the value.
     * @return true if the value was applied.
     */
    public boolean setValue(DataContext context, Object value, ChangeOrigin origin);

    /**
     * Writes the value using the given format code instead of the parameter's default format.
     */
    boolean setValue(DataContext context, String formatCode, Object value, ChangeOrigin origin);

    /**
     * The initialize flag is passed through to the implementation together with the origin.
     */
    boolean setValue(DataContext context, Object value, ChangeOrigin origin, boolean initialize);

    /**
     * Resets this parameter's value in the given scope only.
     */
    void reset(DataContext context);

    /**
     * Sets the enabled state of this parameter in the given data scope.
     * @param context a data scope.
     * @param state the state
     */
    void setEnabled(DataContext context, boolean state);

    /**
     * Returns the enabled state for this parameter.
     * @param context the original data scope.
     * @return true or false whether this parameter is to be included in this scope.
     */
    public boolean isEnabled(DataContext context);

    /**
     * Locked parameter are immutable.
     */
    public boolean isLocked();

    /**
     * Reports the value as changed in the context, to the bindings and the dependants.
     */
    void fireChanged(DataContext context);
}
