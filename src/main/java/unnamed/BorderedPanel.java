package unnamed;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** A panel with a thin line border, as the scrolling page areas show it. */
public class BorderedPanel extends JPanel {

	public BorderedPanel(LayoutManager layout) {
		super(layout);
		setBorder(BorderFactory.createLineBorder(ColorPalette.borderColor));
	}
}
