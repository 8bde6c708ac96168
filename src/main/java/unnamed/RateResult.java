package unnamed;

/**
 * A rate found in the DA-1 rate table, in percent.
 */
public class RateResult {

	private final double rate;

	public RateResult(double rate) {
		this.rate = rate;
	}

	public double getRate() {
		return rate;
	}
}
