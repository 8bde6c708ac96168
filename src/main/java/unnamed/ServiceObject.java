package unnamed;

/**
 * A service that a declaration hands out by its class (see ServiceLocator).
 */
public interface ServiceObject {
}
