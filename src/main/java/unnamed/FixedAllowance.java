package unnamed;

import java.math.BigDecimal;

/**
 * A tier that reports no per-km rate and no surcharge, whatever the constructor receives.
 */
public class FixedAllowance implements MileageTier {
	
	private final BigDecimal distance;
	private final BigDecimal ratePerKm;
	private final BigDecimal surcharge;
	
	final WorkExpenseCalculator calculator;
	
	public FixedAllowance(WorkExpenseCalculator calculator, double distance, double ratePerKm, double surcharge) {
		this.calculator = calculator;
		// A zero or negative distance becomes null, which getDistance reports as unlimited
		// distance.
		this.distance = distance > 0 ? new BigDecimal(distance) : null;
		this.ratePerKm = ratePerKm > 0 ? BigDecimal.valueOf(ratePerKm) : null;
		this.surcharge = surcharge > 0 ? BigDecimal.valueOf(surcharge) : null;
	}
	
	/**
	 * Distance covered by this tier.
	 * Null for unlimited distance.
	 */
	@Override
	public BigDecimal getDistance() {
		return distance;
	}
	
	/**
	 * Rate per km
	 * This will be null for fixed allowances
	 */
	@Override
	public BigDecimal getRatePerKm() {
		return null;
	}
	
	/**
	 * Surcharge.
	 * This will be null for fixed allowances
	 */
	@Override
	public BigDecimal getSurcharge() {
		return null;
	}
	
}
