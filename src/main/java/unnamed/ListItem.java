package unnamed;

/**
 * One value of a named list with its title and, where the list has them, its short title. The
 * title is the value's text until ItemFlags.of gives it the list's text.
 */
public class ListItem {

	private final Object key;
	private String name;
	private String shortTitle;

	public ListItem(Object key) {
		this.key = key;
		this.name = String.valueOf(key);
	}

	public Object getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	/** The text shown for the value: its short title where it has one, else its title. */
	public String getDisplayName() {
		return shortTitle != null ? shortTitle : name;
	}
}
