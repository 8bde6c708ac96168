package unnamed;

/**
 * What a category does to the values in it: whether they are shown read-only.
 */
public class CategoryInfo {

	private final int category;
	private final boolean readOnly;

	public CategoryInfo(int category, boolean readOnly) {
		this.category = category;
		this.readOnly = readOnly;
	}

	public int getCategory() {
		return category;
	}

	public boolean isReadOnly() {
		return readOnly;
	}
}
