package unnamed;

/**
 * A link between a bound UI object and a domain value, registered under the key of its domain
 * value so that changes recorded in a ChangeTracker reach it.
 */
public interface Binding {

    /**
     * The key of the bound domain value: its name within its element scope.
     */
    BindingContext getContext();

    DomainEntity getEntity();

    /**
     * The UI object (field, table, list or module) this binding keeps in step.
     */
    Object getBoundObject();

    Object getTarget();

    BindingMode getMode();

    BindingHandler getConverter();

    Object getParameter();

    /**
     * Whether the binder keeps this binding to replay domain changes on it.
     */
    boolean isRegistrable();

    /**
     * Fills the bound object from the domain model.
     */
    void update(DataContext ctx);

    /**
     * The context whose change tracker holds what this binding wrote to the domain model.
     */
    DataContext getUpdateTarget();

    void release();
}
