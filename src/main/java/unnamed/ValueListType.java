package unnamed;

/**
 * The value lists a text field can choose from (ValueListLink).
 */
public enum ValueListType {

	/** The communes of the canton in the tax year ("zip name" each). */
	VGemeinden;

	/** The entries of the list. */
	public String[] getValues() {
		return AppContext.getInstance().getCommunities();
	}
}
