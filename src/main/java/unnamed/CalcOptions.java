package unnamed;

/**
 * The options of a declaration's tax calculation that the master data hands to the calculation
 * inputs: the calculation variant (0, the standard calculation, until one is chosen).
 */
public class CalcOptions {

	private final DoubleValue calcVariant = new DoubleValue("TaxCalc.CalcVariant");

	public CalcOptions() {
		calcVariant.setValue(0.0);
	}

	/** The variant the calculation runs. */
	public DoubleValue getCalcVariant() {
		return calcVariant;
	}

	/** Whether the securities tables follow a course list (Kursliste): this program ships one. */
	public boolean isKurslisteEnabled() {
		return true;
	}
}
