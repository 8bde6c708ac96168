package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Helpers of the printing of a form's controls (ListingPrinter).
 */
public final class PrintUtils {

	private PrintUtils() {
	}

	/** Whether the control prints for this declaration: its filter rule holds for it. */
	public static boolean isApplicable(AbstractTaxData context, PrintControl control) {
		return context.isValidFor(control.getFilter());
	}

	/**
	 * Gives the image control the picture its value names (a key of the program's "Resource"
	 * images); without a value or picture it has none, and only its text prints.
	 */
	public static void loadImage(InstanceContext context, ImageControl control, ComboField value) {
		String name = value != null ? value.getText() : null;
		control.setImage(StringUtils.hasText(name) ? LocaleResources.getImage("Resource", name) : null);
	}
}
