package unnamed;

import com.beltavia.app.tool.NavigationListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands the closing of a dialog's window to the dialog, which may ask first.
 */
class DialogWindowListener extends WindowAdapter {

	private final NavigationListener listener;

	DialogWindowListener(NavigationListener listener) {
		this.listener = listener;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		listener.onWindowClose();
	}
}
