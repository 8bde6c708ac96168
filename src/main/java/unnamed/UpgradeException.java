package unnamed;

import java.util.logging.Logger;

/**
 * Thrown on severe problems during upgrade.
 */
public class UpgradeException extends Exception {
    private static final Logger LOG = Logger.getLogger(UpgradeException.class.getName());

    /**
     * The message is the only detail; no cause is attached.
     */
    public UpgradeException(final String reason) {
        super(reason);
    }
}
