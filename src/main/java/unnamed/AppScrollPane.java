/*
 * A plain JScrollPane exposed as a ScrollableView; its inherited JScrollPane methods satisfy that
 * interface.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class AppScrollPane extends JScrollPane implements ScrollableView {

    private static final Logger log = Logger.getLogger(AppScrollPane.class.getName());
	
}
