package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance of each service class; the first request makes it with the class's no-arg
 * constructor.
 */
public class ServiceLocatorImpl implements ServiceLocator {

	private final Map<Class<?>, ServiceObject> services = new HashMap<>();

	@Override
	public synchronized <T extends ServiceObject> T getService(Class<T> serviceKey) {
		ServiceObject service = services.get(serviceKey);
		if (service == null) {
			try {
				service = serviceKey.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No service for " + serviceKey.getName(), e);
			}
			services.put(serviceKey, service);
		}
		return serviceKey.cast(service);
	}

	public synchronized <T extends ServiceObject> void register(Class<T> serviceKey, T service) {
		services.put(serviceKey, service);
	}
}
