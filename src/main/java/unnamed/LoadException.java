package unnamed;

import java.util.logging.Logger;

/**
 * Thrown if the data model cannot be loaded.
 */
public class LoadException extends Exception {
    private static final Logger LOG = Logger.getLogger(LoadException.class.getName());

    /**
     * Carries only a message; no cause is attached here.
     */
    public LoadException(final String reason) {
        super(reason);
    }
}
