package unnamed;

/**
 * A service that a declaration hands out by its class (see ServiceProvider2).
 */
public interface ServiceObject {
}
