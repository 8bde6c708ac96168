package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The value listeners of a control. */
class ListenerList {

	private final List<ChangeListener3> listeners = new ArrayList<ChangeListener3>();

	void add(ChangeListener3 listener) {
		listeners.add(listener);
	}

	void remove(ChangeListener3 listener) {
		listeners.remove(listener);
	}

	/** Tells every listener that the source changed. */
	void fireChanged(Object source) {
		for (ChangeListener3 listener : new ArrayList<ChangeListener3>(listeners)) {
			listener.valueChanged(source);
		}
	}

	void dispose() {
		listeners.clear();
	}
}
