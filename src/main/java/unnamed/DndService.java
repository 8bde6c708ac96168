package unnamed;

import javax.swing.SwingUtilities;

/**
 * The event collector of an instance: tasks handed to it run later, one after the other, on the
 * event dispatch thread, after the events being handled now.
 */
public class DndService {

	public DndService() {
	}

	/**
	 * Runs the task later on the event dispatch thread.
	 */
	public void add(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
