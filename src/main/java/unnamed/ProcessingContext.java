package unnamed;

/**
 * During model execution context objects manage execution scope and elements.
 */
public interface ProcessingContext extends DataContext {


    /**
     * If this parameter scope represents the local scope of a builder scope a referenced
     * ParameterExprContext this method returns the parameter where this scope is attached to.
     * Returns null for all non-builder scopes.
     * @return a parameter instance bound to this scope or <code>null</code>
     */
    Parameter getParameter();

    /**
     * Returns an instance of this parameter scope for the given elementScope instance.
     *
     * @param elementScope an element scope object.
     * @return this context with an extended scope corresponding to the given element scope.
     */
    ProcessingContext withElement(ElementScope elementScope);

    /**
     * The context whose flag switches the processors on and off together; null when there is
     * none.
     */
    ProcessingContext getActivation();

    /**
     * Whether the processors of this context run.
     */
    boolean isActive();
}
