package unnamed;

/**
 * The Neuchâtel tax reduction of the GH page for modest incomes: the amount, the income above
 * which it falls by a reduction per income step, for taxpayers who share their household (spouse,
 * supported persons, children) and for single ones. The values come from the tax data; without
 * them the reduction is 0.
 */
public final class ReducedTaxConstants {

	public static final int SHARED_BASE_AMOUNT = TaxRateConfig.get("_GH_Reduktion_Gemeinsam", 0);
	public static final int SHARED_INCOME_THRESHOLD = TaxRateConfig.get("_GH_Reduktion_Gemeinsam_Einkommensgrenze", 0);
	public static final int SHARED_STEP_REDUCTION = TaxRateConfig.get("_GH_Reduktion_Gemeinsam_Abnahme", 0);
	public static final int SINGLE_BASE_AMOUNT = TaxRateConfig.get("_GH_Reduktion_Alleinstehend", 0);
	public static final int SINGLE_INCOME_THRESHOLD = TaxRateConfig.get("_GH_Reduktion_Alleinstehend_Einkommensgrenze", 0);
	public static final int SINGLE_STEP_REDUCTION = TaxRateConfig.get("_GH_Reduktion_Alleinstehend_Abnahme", 0);
	/** The income step of the reduction; one franc when the tax data lack it. */
	public static final int INCOME_STEP = TaxRateConfig.get("_GH_Reduktion_Stufe", 1);

	private ReducedTaxConstants() {
	}
}
