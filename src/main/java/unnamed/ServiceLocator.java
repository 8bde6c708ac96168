package unnamed;

/**
 * Hands out the service of a class, one instance per provider.
 */
public interface ServiceLocator {

	<T extends ServiceObject> T getService(Class<T> serviceKey);
}
