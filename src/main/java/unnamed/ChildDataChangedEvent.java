package unnamed;

/**
 * Tells the listeners on a declaration's event bus that the children of the declaration or their
 * relation to the parents changed.
 */
public class ChildDataChangedEvent {
}
