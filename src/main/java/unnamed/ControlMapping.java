package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of a control: bit flags, such as the person a control is for. A control without
 * flags belongs to every category.
 */
public final class ControlMapping {

	private ControlMapping() {
	}

	/** True when the flags are empty or share a bit with the category. */
	public static boolean matches(int category, int flags) {
		return flags == 0 || (flags & category) != 0;
	}

	/** True when the flags have a bit of the mask set. */
	public static boolean hasFlag(int flags, int mask) {
		return (flags & mask) != 0;
	}

	/** Puts the value into the category: adds the category to its flags. */
	public static void apply(BaseField value, int category) {
		value.setCategoryFlags(value.getCategoryFlags() | category);
	}

	public static boolean matches(PrintControl control, int categories) {
		return matches(categories, control.getCategoryFlags());
	}

	/** Each bit set in the control's flags, as a category of its own. */
	public static List<Integer> categoriesOf(PrintControl control) {
		List<Integer> categories = new ArrayList<>();
		int flags = control.getCategoryFlags();
		for (int bit = 0; bit < 31; bit++) {
			if ((flags & (1 << bit)) != 0)
				categories.add(Integer.valueOf(1 << bit));
		}
		return categories;
	}
}
