package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Runs a long task ({@link #execute()}) away from the event thread while a modal bar shows that
 * the program works; {@link #start()} returns when the task is done.
 */
public abstract class ProgressDialog extends JDialog {

	private static final Logger logger = Logger.getLogger(ProgressDialog.class.getName());

	protected ProgressDialog(JDialog owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		setUndecorated(true);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		getContentPane().add(bar, BorderLayout.CENTER);
		setSize(260, 50);
		setLocationRelativeTo(owner);
	}

	/** The task. */
	protected abstract void execute();

	/** Runs the task and waits for it, the bar showing meanwhile. */
	public void start() {
		final RuntimeException[] failure = new RuntimeException[1];
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				try {
					ProgressDialog.this.execute();
				} catch (RuntimeException e) {
					logger.log(Level.WARNING, "task failed", e);
					failure[0] = e;
				}
				return null;
			}

			@Override
			protected void done() {
				setVisible(false);
			}
		};
		worker.execute();
		if (!worker.isDone()) {
			setVisible(true);
		}
		if (failure[0] != null) {
			throw failure[0];
		}
	}
}
