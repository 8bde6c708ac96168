package unnamed;

/**
 * The Neuchâtel basic allowance of the GH page: the allowance, the income above which it falls by
 * a reduction per income step, for widowed and for other taxpayers. The values come from the tax
 * data; without them the allowance is 0.
 */
public final class AllowanceConstants {

	public static final int DEFAULT_ALLOWANCE = TaxRateConfig.get("_GH_Grundabzug", 0);
	public static final int DEFAULT_INCOME_LIMIT = TaxRateConfig.get("_GH_Grundabzug_Einkommensgrenze", 0);
	public static final int DEFAULT_STEP_REDUCTION = TaxRateConfig.get("_GH_Grundabzug_Reduktion", 0);
	public static final int WIDOWER_ALLOWANCE = TaxRateConfig.get("_GH_Grundabzug_Verwitwet", 0);
	public static final int WIDOWER_INCOME_LIMIT = TaxRateConfig.get("_GH_Grundabzug_Verwitwet_Einkommensgrenze", 0);
	public static final int WIDOWER_STEP_REDUCTION = TaxRateConfig.get("_GH_Grundabzug_Verwitwet_Reduktion", 0);
	/** The income step of the reduction; one franc when the tax data lack it. */
	public static final int INCOME_STEP = TaxRateConfig.get("_GH_Grundabzug_Stufe", 1);

	private AllowanceConstants() {
	}
}
