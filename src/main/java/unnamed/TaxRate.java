package unnamed;

/**
 * The kind of foreign revenue whose withholding tax a DA-1 rate is for.
 */
public enum TaxRate {
	TaxRateForDividends("dividends"),
	TaxRateForInterests("interests");

	private final String code;

	private TaxRate(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
