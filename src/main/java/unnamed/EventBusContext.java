package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The model behind the bound components of the securities dialog: it reads and writes values by
 * data path (the storage adapter of a data store gives {@link #getValue(String)},
 * {@link #putValue(String, Object)} and {@link #getData(Column)}), knows which binding id stands
 * for which path, and tells subscribers through its event bus, with a
 * {@link DomainDataChangedEvent} per concerned column, when a value of one of their columns changed.
 */
public abstract class EventBusContext {

	private final EventBus eventBus = new EventBus();
	private final Map<Integer, String> paths = new HashMap<Integer, String>();
	private final Map<Object, Column[]> subscribers = new LinkedHashMap<Object, Column[]>();

	/** The value at a data path. */
	public abstract Object getValue(String path);

	/** Writes a value at a data path. */
	protected abstract void putValue(String path, Object value);

	/** The bound data of a column. */
	public abstract ReportNodeData getData(Column column);

	/** Lets the changes made under a binding id go to a data path. */
	public void bind(int bindingId, String path) {
		paths.put(Integer.valueOf(bindingId), path);
	}

	public String getPath(int bindingId) {
		return paths.get(Integer.valueOf(bindingId));
	}

	/** Writes the value of the component bound under the id, and tells the subscribers. */
	public void setValue(int bindingId, Object value) {
		String path = getPath(bindingId);
		if (path != null) {
			putValue(path, value);
			fireChanged(path, value);
		}
	}

	/** Registers a subscriber for changes of its columns' fields. */
	public void subscribe(Object subscriber, Column[] columns) {
		subscribers.put(subscriber, columns);
		eventBus.get(DomainDataChangedEvent.class).register(subscriber);
	}

	public void unsubscribe(Object subscriber) {
		subscribers.remove(subscriber);
		eventBus.get(DomainDataChangedEvent.class).remove(subscriber);
	}

	/** Tells every subscriber with a column whose fields hold the path that its value changed. */
	public void fireChanged(String path, Object value) {
		Map<Object, List<DomainDataChangedEvent>> pending = new LinkedHashMap<Object, List<DomainDataChangedEvent>>();
		for (Map.Entry<Object, Column[]> entry : new ArrayList<Map.Entry<Object, Column[]>>(subscribers.entrySet())) {
			List<DomainDataChangedEvent> events = new ArrayList<DomainDataChangedEvent>();
			pending.put(entry.getKey(), events);
			for (Column column : entry.getValue()) {
				for (String field : column.getFields()) {
					if (field.equalsIgnoreCase(path)) {
						events.add(new DomainDataChangedEvent(column.getId(), path, value));
						break;
					}
				}
			}
		}
		for (Map.Entry<Object, List<DomainDataChangedEvent>> entry : pending.entrySet()) {
			if (entry.getValue().isEmpty() || !subscribers.containsKey(entry.getKey())) {
				continue;
			}
			EventBus bus = new EventBus();
			bus.get(DomainDataChangedEvent.class).register(entry.getKey());
			for (DomainDataChangedEvent event : entry.getValue()) {
				bus.get(DomainDataChangedEvent.class).fire(event);
			}
		}
	}

	/** Drops the bindings and the subscribers. */
	public void release() {
		paths.clear();
		for (Object subscriber : new ArrayList<Object>(subscribers.keySet())) {
			unsubscribe(subscriber);
		}
	}
}
