package unnamed;

/**
 * Hands out the service of a class, one instance per provider.
 */
public interface ServiceProvider2 {

	<T extends ServiceObject> T getService(Class<T> serviceKey);
}
