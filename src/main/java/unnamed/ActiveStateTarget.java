package unnamed;

/**
 * A binding that shows the active state of an entity on a module.
 */
public interface ActiveStateTarget extends Binding {

    /**
     * Sets the module's state from the entity without comparing first.
     */
    void pushActive(DataContext context);
}
