package unnamed;

import java.util.EventListener;

/**
 * Receives TreeChangeEvent notifications from a TreeItem.
 */
public interface TreeChangeListener extends EventListener {

	void onChange(TreeChangeEvent e);
}
