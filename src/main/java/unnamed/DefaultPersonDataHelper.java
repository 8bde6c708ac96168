package unnamed;

/**
 * The person data helper of the cantons without specific person data.
 */
public class DefaultPersonDataHelper implements PersonDataHelper {
}
