package unnamed;

/**
 * The calculation that runs when values change: its listeners for the values.
 */
public interface EventCalcHandle {

	java.beans.PropertyChangeListener getPropertyListener();

	java.beans.PropertyChangeListener getCompanionListener();
}
