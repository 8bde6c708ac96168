package unnamed;

/**
 * The options of a declaration's tax calculation that the master data hands to the calculation
 * inputs: the calculation variant (the standard calculation, the list's only entry, until one is chosen).
 */
public class CalcOptions {

	private final ComboField calcVariant = new ComboField("TaxCalc.CalcVariant", true);

	public CalcOptions() {
		calcVariant.setLists(new String[] { "0" }, new String[] { "standard" });
		calcVariant.selectIndex(1);
	}

	/** The variant the calculation runs: a list choice, the calculation inputs take its 1-based index. */
	public ComboField getCalcVariant() {
		return calcVariant;
	}

	/** Whether the securities tables follow a course list (Kursliste): this program ships one. */
	public boolean isKurslisteEnabled() {
		return true;
	}
}
