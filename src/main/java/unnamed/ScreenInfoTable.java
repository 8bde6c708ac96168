package unnamed;

/** The summary of a declaration shown on screen (private edition). */
public class ScreenInfoTable extends InfoTable {

	public ScreenInfoTable(AbstractTaxData taxData) {
		super(taxData);
	}
}
