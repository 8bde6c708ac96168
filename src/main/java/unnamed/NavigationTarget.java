/*
 * Holds, without setters, the place the focus is sent to, as a key with its category, form index,
 * row and mode. The four-argument constructor passes on to the five-argument one with
 * NavigationMode.Undefined, whose opposite() also gives Undefined.
 */
package unnamed;

/**
 * Where the focus goes: a value key with its category, form index, row and mode.
 */
public class NavigationTarget {

	private final String key;
	private final int category;
	private final int formIndex;
	private final int row;
	private final NavigationMode mode;

	public NavigationTarget(String key, int category, int formIndex, int row) {
		this(key, category, formIndex, row, NavigationMode.Undefined);
	}

	public NavigationTarget(String key, int category, int formIndex, int row, NavigationMode mode) {
		this.key = key;
		this.category = category;
		this.formIndex = formIndex;
		this.row = row;
		this.mode = mode;
	}

	public String getKey() {
		return key;
	}

	public int getCategory() {
		return category;
	}

	public int getFormIndex() {
		return formIndex;
	}

	public int getRow() {
		return row;
	}

	public NavigationMode getMode() {
		return mode;
	}
}
