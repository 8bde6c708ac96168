package unnamed;

/**
 * The caps of the flat-rate maintenance deduction of a private building (annexes 5): 10 % of the
 * rental value for a recent building, 20 % for an older one, each at most the cap of the tax data;
 * without a cap in the tax data only the percentage limits.
 */
public final class TaxLimits {

	public static final double FLAT_RATE_CAP_LOW = TaxRateConfig.get("_A5_Pauschalabzug_Max_10", Integer.MAX_VALUE);
	public static final double FLAT_RATE_CAP_HIGH = TaxRateConfig.get("_A5_Pauschalabzug_Max_20", Integer.MAX_VALUE);

	private TaxLimits() {
	}
}
