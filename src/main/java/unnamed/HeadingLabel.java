package unnamed;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label for the heading of a field, a column or a section: the label font in bold.
 */
public class HeadingLabel extends JLabel {

	public HeadingLabel() {
		setFont(getFont().deriveFont(Font.BOLD));
	}
}
