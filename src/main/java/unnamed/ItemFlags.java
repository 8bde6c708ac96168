package unnamed;

import java.util.EnumSet;
import java.util.List;

/**
 * Reads the texts of a named list's values from the "ComboBoxValues" bundle, keyed as
 * "list.value" (title) and "list.value.short" (short title), into its items, and tells which
 * texts the list has.
 */
public final class ItemFlags {

	private static final String BUNDLE = "ComboBoxValues";

	private ItemFlags() {
	}

	public static EnumSet<ItemFlag> of(String listName, List<ListItem> items) {
		EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
		if (items == null)
			return flags;
		for (ListItem item : items) {
			String key = listName + "." + item.getKey();
			if (LocaleResources.hasKey(BUNDLE, key))
				item.setName(LocaleResources.getFallbackString(BUNDLE, key));
			if (LocaleResources.hasKey(BUNDLE, key + ".short")) {
				item.setShortTitle(LocaleResources.getFallbackString(BUNDLE, key + ".short"));
				flags.add(ItemFlag.ShortTitle);
			}
		}
		return flags;
	}
}
