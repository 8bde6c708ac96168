package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the values the securities dialog changed in its own copy of the declaration's data,
 * until they are saved into the declaration (collectTrackers) or dropped (clear).
 */
public class ServiceProvider {

	/** The latest value of each changed entity and scope, in the order of the first change. */
	private final Map<String, Change> changes = new LinkedHashMap<String, Change>();

	private static final class Change {
		final String path;
		final ElementScope scope;
		Object value;

		Change(String path, ElementScope scope) {
			this.path = path;
			this.scope = scope;
		}
	}

	/**
	 * A value was changed in the dialog.
	 *
	 * @param value the new value
	 */
	public synchronized void notifyValueChanged(String path, ElementScope scope, Object value) {
		String key = path + "@" + scope;
		Change change = changes.get(key);
		if (change == null) {
			change = new Change(path, scope);
			changes.put(key, change);
		}
		change.value = value;
	}

	public synchronized boolean hasChanges() {
		return !changes.isEmpty();
	}

	/** Whether there are changes that were neither saved nor dropped. */
	public synchronized boolean hasUnsavedChanges() {
		return hasChanges();
	}

	/**
	 * Writes the changes into the declaration's data and returns the trackers of the writes, so
	 * they can be announced.
	 */
	public synchronized List<ChangeTracker> collectTrackers(DataSession target) {
		List<ChangeTracker> trackers = new ArrayList<ChangeTracker>();
		for (Change change : changes.values()) {
			Entity entity = target.getDomainModel().findEntity(change.path);
			if (entity instanceof ValueEntity) {
				DataContext context = target.createContext(change.scope);
				((ValueEntity) entity).updateValue(context, change.value, ChangeOrigin.USER);
				trackers.add(context.getChangeTracker());
			}
		}
		return trackers;
	}

	/** Drops the changes. */
	public synchronized void clear() {
		changes.clear();
	}

	public void release() {
		clear();
	}
}
