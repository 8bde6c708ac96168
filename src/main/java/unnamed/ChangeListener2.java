package unnamed;

import java.util.EventListener;

/**
 * Receives ChangeEvent2 notifications from a TreeItem.
 */
public interface ChangeListener2 extends EventListener {

	void onChange(ChangeEvent2 e);
}
