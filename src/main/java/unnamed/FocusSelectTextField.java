/*
 * A formatted text field that selects all its text when focus arrives and clears the selection
 * when focus leaves.
 */
package unnamed;

import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;

class FocusSelectTextField extends JFormattedTextField {
	
	/**
         * @param fe - event
         */
	protected void processFocusEvent(FocusEvent fe) {
		super.processFocusEvent(fe);
		if (fe.getID() == FocusEvent.FOCUS_GAINED) {
			selectAll();
		} else {
			select(0, 0);
		}
	}
	
}
