package unnamed;

import java.awt.Cursor;
import java.awt.Window;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Work that runs outside the event thread while its window shows the wait cursor and takes no
 * input; the window is given back when the work ends, whether it failed or not.
 */
public abstract class WindowTask {

    private static final Logger LOG = Logger.getLogger(WindowTask.class.getName());

    private final Window window;

    protected WindowTask(Window window) {
        this.window = window;
    }

    /** The work. */
    protected abstract void execute();

    public void start() {
        if (window != null) {
            window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            window.setEnabled(false);
        }
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                execute();
                return null;
            }

            @Override
            protected void done() {
                if (window != null) {
                    window.setEnabled(true);
                    window.setCursor(Cursor.getDefaultCursor());
                }
                try {
                    get();
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "task failed", e);
                }
            }
        }.execute();
    }
}
