package unnamed;

/**
 * The tax values of cash bonds (Kassenobligationen) in per cent of the face value, by interest
 * rate and remaining term: the interest and the repayment discounted at the market yield of
 * each remaining year (TableFactory.getDefaultRates()).
 */
class CashBondData {

	/** The longest remaining term the table shows, in years. */
	static final int YEARS = 9;

	private final double[] marketRates = TableFactory.getDefaultRates();

	/** The interest rates, as their labels (such as "1 3/8"). */
	String[] getRateLabels() {
		return TableFactory.fractionLabels;
	}

	/**
	 * The tax value in per cent for the interest rate at the index and the remaining term in
	 * whole years (at least 1): sum of rate / (1 + r)^k for k = 1..years, plus 100 / (1 + r)^years.
	 */
	double getTaxValue(int rateIndex, int years) {
		double rate = DayCount.parseDouble(getRateLabels()[rateIndex]).doubleValue();
		int n = Math.max(1, Math.min(YEARS, years));
		double discount = 1.0 + marketRates[n - 1];
		double value = 0.0;
		for (int k = 1; k <= n; k++) {
			value += rate / Math.pow(discount, k);
		}
		value += 100.0 / Math.pow(discount, n);
		return Math.round(value * 1000.0) / 1000.0;
	}
}
