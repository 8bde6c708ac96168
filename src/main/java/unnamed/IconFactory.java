package unnamed;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.Icon;

/**
 * Class to create attachment icons used by this component.
 *
 * @see AttachIcon
 * @see RemoveIcon
 * @see OpenIcon
 */
public class IconFactory
{
	private static final Logger logger = Logger.getLogger(IconFactory.class.getName()); 
	
	/**
	 * Each icon is square with sides of the given size in pixels; the icon scales its drawing to
	 * fit.
	 */
	public static Icon createAttachIcon(int size) {
		AttachIcon i = new AttachIcon();
		i.setSize(new Dimension(size, size));
		return i;
    }

	public static Icon createRemoveIcon(int size) {
		RemoveIcon i = new RemoveIcon();
		i.setSize(new Dimension(size, size));
		return i;
    }

	public static Icon createOpenIcon(int size) {
		OpenIcon i = new OpenIcon();
		i.setSize(new Dimension(size, size));
		return i;
    }
}
