package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A listener on a value that copies another value, its source, into it.
 */
public interface ValueListener extends PropertyChangeListener {

	BaseField getSource();
}
