package unnamed;

/**
 * Helps the person data module with canton-specific person data; the module creates one through
 * createPersonDataHelper.
 */
public interface PersonDataHelper {
}
