package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters an editor of the securities dialog opened; released together when the editor
 * is disposed.
 */
class ResourceHolder {

	private final List<EventBusContext> adapters = new ArrayList<EventBusContext>();

	void add(EventBusContext adapter) {
		adapters.add(adapter);
	}

	void dispose() {
		for (EventBusContext adapter : adapters) {
			adapter.release();
		}
		adapters.clear();
	}
}
