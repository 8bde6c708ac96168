package unnamed;

/**
 * The summary a declaration shows of itself, on screen or in print.
 */
public abstract class InfoTable {

	private final AbstractTaxData taxData;

	protected InfoTable(AbstractTaxData taxData) {
		this.taxData = taxData;
	}

	public AbstractTaxData getTaxData() {
		return taxData;
	}
}
