package unnamed;

import com.beltavia.eventbus.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands events to the objects registered for their kind: one channel per event class; a
 * registered object receives an event through each of its methods annotated with
 * {@link Subscribe} that take the event's class (or a supertype) as their only parameter.
 */
public class EventBus {

	private static final Logger LOG = Logger.getLogger(EventBus.class.getName());

	private final Map<Class<?>, Channel<?>> channels = new HashMap<Class<?>, Channel<?>>();

	/** The channel of an event class, made on first use. */
	@SuppressWarnings("unchecked")
	public synchronized <E> Channel<E> get(Class<E> eventClass) {
		Channel<E> channel = (Channel<E>) channels.get(eventClass);
		if (channel == null) {
			channel = new Channel<E>(eventClass);
			channels.put(eventClass, channel);
		}
		return channel;
	}

	/** The objects registered for one kind of event. */
	public static final class Channel<E> {

		private final Class<E> eventClass;
		private final List<Object> subscribers = new ArrayList<Object>();

		Channel(Class<E> eventClass) {
			this.eventClass = eventClass;
		}

		public synchronized void register(Object subscriber) {
			if (!subscribers.contains(subscriber)) {
				subscribers.add(subscriber);
			}
		}

		public synchronized void remove(Object subscriber) {
			subscribers.remove(subscriber);
		}

		/** Hands the event to every subscriber registered now, in the order they registered. */
		public void fire(E event) {
			List<Object> targets;
			synchronized (this) {
				targets = new ArrayList<Object>(subscribers);
			}
			for (Object target : targets) {
				for (Method m : target.getClass().getMethods()) {
					if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
							&& m.getParameterTypes()[0].isAssignableFrom(eventClass)) {
						try {
							m.invoke(target, event);
						} catch (IllegalAccessException | InvocationTargetException ex) {
							LOG.log(Level.WARNING, "event " + event + " failed in " + target, ex);
						}
					}
				}
			}
		}
	}
}
