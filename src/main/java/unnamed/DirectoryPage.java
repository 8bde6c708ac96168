package unnamed;

/**
 * A sub-page of a list page, named in the list by one of its texts.
 */
public abstract class DirectoryPage extends ValueModule {

	protected DirectoryPage(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected DirectoryPage(DirectoryPage source) {
		super(source);
	}

	/** The text that names this sub-page in its list, such as the name of a child. */
	public abstract ComboField getDirectory();
}
