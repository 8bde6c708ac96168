package unnamed;

/**
 * A named event carrying an array of arguments.
 */
public interface DataEvent {
    /**
     * The name identifies the event; the arguments may be absent.
     */
    String getName();

    /**
     * @return the array of arguments or null
     */
    Object[] getArguments();
}
