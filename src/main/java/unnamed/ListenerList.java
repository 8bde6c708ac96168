package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The value listeners of a control. */
class ListenerList {

	private final List<ValueChangeListener> listeners = new ArrayList<ValueChangeListener>();

	void add(ValueChangeListener listener) {
		listeners.add(listener);
	}

	void remove(ValueChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells every listener that the source changed. */
	void fireChanged(Object source) {
		for (ValueChangeListener listener : new ArrayList<ValueChangeListener>(listeners)) {
			listener.valueChanged(source);
		}
	}

	void dispose() {
		listeners.clear();
	}
}
