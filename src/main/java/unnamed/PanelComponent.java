package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** A part of a panel that belongs to it, see-through unless told otherwise. */
class PanelComponent extends JPanel {

	final Component panel;

	PanelComponent(Component panel, boolean transparent) {
		super(new BorderLayout());
		this.panel = panel;
		setOpaque(!transparent);
	}
}
