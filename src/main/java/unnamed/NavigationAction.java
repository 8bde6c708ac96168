/*
 * A Swing action that maps its command string to one navigation call on its controller; each
 * invocation first commits the controller's history, then runs at most one navigation, and an
 * unknown command only commits.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Navigation action dispatching on its command name.
 * 
 *
 */
class NavigationAction extends AbstractAction {
	private final String command;
	final NavigationController owner;

	NavigationAction(NavigationController owner, String command) {
		super();
		this.owner = owner;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.getHistory().commit();

		// The command must not be null, because equals is called on it for every invocation.
		if (command.equals("navigateBack")) {
			owner.navigateBack();
		} else if (command.equals("navigateForward")) {
			owner.navigateForward();
		} else if (command.equals("navigateHome") || command.equals("navigateZurSTE")) {
			owner.navigateHome();
		} else if (command.equals("navigatePrevPage")) {
			owner.navigatePrevPage();
		} else if (command.equals("navigateNextPage")) {
			owner.navigateNextPage();
			// TODO put to context class
		} else if (command.equals("navigateFirstPage")) {
			owner.goToPage(0);
		} else if (command.equals("navigateLastPage")) {
			// The last page is the last entry of the context's page numbers, while the first page
			// is always index 0.
			owner.goToPage(owner.getContext().getPageNumbers().getLast());
			// TODO end put
		}
	}
}
