package unnamed;

/**
 * A page about one person inside a group of such pages (GroupPanelBase), told apart only by its
 * index in the group. When it is set up, it takes its state, binds the fields it shares with the
 * master data and then links its own fields.
 */
public abstract class DetailPage extends ValueModule implements IndexedModule {

	private int index = -1;

	protected DetailPage(AbstractTaxData owner, byte kind) {
		super(owner, kind);
	}

	protected DetailPage(DetailPage source) {
		super(source);
		index = source.index;
	}

	@Override
	public void setup(boolean initial) {
		getIntoState(initial);
		bindOwnerFields();
		initLinks();
	}

	/** Sets the page's own state before its fields are bound, such as fields a canton hides. */
	public void getIntoState(boolean initial) {
	}

	/** Binds the page's fields to the master data fields they show. */
	public void bindOwnerFields() {
	}

	/** The fields that tell the person's forms apart; none by default. */
	public BaseField[] getKeyFields() {
		return new BaseField[0];
	}

	/** True when the page is about the second person of the declaration. */
	public boolean isSecondPerson() {
		return false;
	}

	/** The place of this page in its group; -1 while no group holds it. */
	@Override
	public int getIndex() {
		return index;
	}

	void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Ends the import of one page of last year's form (page from 1) for the person at index: a
	 * page imports here what it takes beside its fields; nothing by default.
	 */
	protected void finishTablePage(TableImporter importer, int page, int index) {
	}

	/** Ends the take-over of one page from another page of the same kind; nothing by default. */
	protected void finishValuePage(ValueImporter importer, int page, int index) {
	}
}
