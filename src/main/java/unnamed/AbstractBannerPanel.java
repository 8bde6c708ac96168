package unnamed;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JPanel;

/** Common base class for info banners. */
abstract class AbstractBannerPanel extends JPanel {

	private static final Logger LOGGER = Logger.getLogger(AbstractBannerPanel.class.getName());

	/**
	 * Create a icon with the specified fill color.
	 *
	 * @param color the fill color
	 * @return the icon
	 */
	protected final Icon createIcon(final Color color) {
		return new ColorSwatchIcon(this, color);
	}
}
