package unnamed;

/**
 * Base of the administration page (module kind -4): the name, address and dates of the person
 * who keeps the declaration.
 */
public abstract class AdminBase extends ValueModule {

	protected AdminBase(AbstractTaxData owner) {
		super(owner, (byte) -4);
	}

	@Override
	public void setup(boolean initial) {
	}

	public abstract ComboField getNameField();

	public abstract ComboField getFirstNameField();

	public abstract ComboField getStreetField();

	public abstract ComboField getZipField();

	public abstract BooleanCell getDateField();

	public abstract BooleanCell getFlagField();

	public abstract BooleanCell getMainDateField();

	public abstract DateCell getAmountField();

	public abstract ComboField getCodeField();

	public abstract ComboField getNoteField();
}
