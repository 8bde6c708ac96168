/*
 * Receives an ImportEvent each time a source row is copied into a table.
 */
package unnamed;

import java.util.EventListener;

public interface ImportListener extends EventListener {
	public void onRowImported(ImportEvent e);
}
