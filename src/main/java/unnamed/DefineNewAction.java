package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The link of the "not found" message of the securities dialog: enter the security without the
 * Kursliste, as the define button of the search panel does.
 */
class DefineNewAction implements ActionListener {

	final SecuritiesDialog dialog;

	DefineNewAction(SecuritiesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ReloadResultsRunnable(this));
	}
}
