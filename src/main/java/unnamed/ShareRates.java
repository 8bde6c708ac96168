package unnamed;

/**
 * The rate, in percent, at which Neuchâtel takes the tax value of a building outside the canton
 * (the intercantonal repartition factor of the building's canton; abroad, of the country). The
 * rates come from the tax data (keys "NE.np._A5H_Repartition_&lt;code&gt;"); without one the value
 * counts in full.
 */
public final class ShareRates {

	private ShareRates() {
	}

	public static double getRate(LocationType type, String code) {
		String prefix = type == LocationType.ForeignCountry ? "_A5H_Repartition_Ausland_" : "_A5H_Repartition_";
		return TaxRateConfig.get(prefix + code, 100);
	}
}
