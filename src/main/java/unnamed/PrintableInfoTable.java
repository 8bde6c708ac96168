package unnamed;

/** The summary of a declaration printed with the declaration. */
public class PrintableInfoTable extends InfoTable {

	public PrintableInfoTable(AbstractTaxData taxData) {
		super(taxData);
	}
}
