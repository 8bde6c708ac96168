package unnamed;

/**
 * Tax data that checks itself before it is shown: the main window asks it to validate unless it
 * already knows itself valid.
 */
public interface ValidatedTaxData {

    boolean isValid();

    /**
     * @param interactive true when the user is asked about what is wrong
     * @param silent true to report nothing
     * @param repair true to mend what can be mended
     * @return false when errors remain
     */
    boolean validate(boolean interactive, boolean silent, boolean repair);

    /** The same for a new declaration with the given id. */
    boolean validate(boolean interactive, boolean silent, boolean repair, String id);
}
