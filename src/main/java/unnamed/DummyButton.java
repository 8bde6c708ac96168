package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/** A scroll bar arrow button that takes no room, for bars drawn without arrows. */
class DummyButton extends JButton {

	DummyButton() {
		setFocusable(false);
		setBorder(null);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}
}
