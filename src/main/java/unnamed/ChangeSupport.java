/*
 * Holds change listeners and property change listeners in two lists and notifies both on
 * fireStateChanged, with events whose source is the object given to the constructor, or the
 * support itself when none is given. Adding ignores null and a listener already present, so each
 * listener hears a fire once.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps listeners and tells them of a change of state.
 */
public class ChangeSupport {

	private final Object source;
	private final List<ChangeListener> changeListeners = new ArrayList<>();
	private final List<PropertyChangeListener> propertyListeners = new ArrayList<>();

	public ChangeSupport() {
		this.source = this;
	}

	public ChangeSupport(Object source) {
		this.source = source;
	}

	public void addChangeListener(ChangeListener listener) {
		if (listener != null && !changeListeners.contains(listener))
			changeListeners.add(listener);
	}

	/**
	 * Despite its name, this overload puts the listener among the property listeners, through
	 * addListener.
	 */
	public void addChangeListener(PropertyChangeListener listener) {
		addListener(listener);
	}

	public void addListener(PropertyChangeListener listener) {
		if (listener != null && !propertyListeners.contains(listener))
			propertyListeners.add(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		propertyListeners.remove(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(listener);
	}

	public void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(source);
		// Iterating over a copy lets a listener add or remove listeners during notification
		// without a ConcurrentModificationException; change listeners always hear before property
		// listeners.
		for (ChangeListener listener : new ArrayList<>(changeListeners))
			listener.stateChanged(event);
		// Old and new values are both null, so the event carries only the name "state".
		PropertyChangeEvent propertyEvent = new PropertyChangeEvent(source, "state", null, null);
		for (PropertyChangeListener listener : new ArrayList<>(propertyListeners))
			listener.propertyChange(propertyEvent);
	}

	public void clear() {
		changeListeners.clear();
		propertyListeners.clear();
	}

	public void dispose() {
		clear();
	}
}
