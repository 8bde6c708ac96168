package unnamed;

/**
 * What the calculation learns of a declaration's family situation (AbstractTaxCalcModule.computeFlags):
 * the field that says there is a partner, the field of the second flag, and the binding of the
 * social deductions. The subclass names the fields of its form.
 */
public abstract class FormBinding {

	private final AbstractTaxCalcModule source;

	protected FormBinding(AbstractTaxCalcModule source) {
		this.source = source;
		initialize();
	}

	/** Called once, when the binding is made, before it is used. */
	protected void initialize() {
	}

	public AbstractTaxCalcModule getSource() {
		return source;
	}

	public abstract BooleanCell getPrimaryField();

	public abstract BooleanCell getSecondaryField();

	public abstract TaxFormBinding getBinding();

	/** Releases what the binding holds; the module calls it when it is disposed. */
	public void dispose() {
	}
}
