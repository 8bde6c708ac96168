package unnamed;

import java.math.BigDecimal;

/**
 * Any argument of zero or less becomes null. Rates are rounded half up to cents, so 0.456 becomes
 * 45.6, then 46, then 0.46.
 */
public class KilometerAllowance implements MileageTier {
	
	private final BigDecimal distance;
	private final BigDecimal ratePerKm;
	private final BigDecimal surcharge;
	
	final WorkExpenseCalculator calculator;
	
	public KilometerAllowance(WorkExpenseCalculator calculator, double distance, double ratePerKm, double surcharge) {
		this.calculator = calculator;
		this.distance = distance > 0 ? new BigDecimal(distance) : null;
		// Rate is rounded to two decimal places
		this.ratePerKm = ratePerKm > 0 ? new BigDecimal(Math.round(ratePerKm * 100)).divide(WorkExpenseCalculator.HUNDRED) : null;
		this.surcharge = surcharge > 0 ? new BigDecimal(surcharge) : null;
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
	 */
	@Override
	public BigDecimal getRatePerKm() {
		return ratePerKm;
	}
	
	/**
	 * Surcharge.
	 */
	@Override
	public BigDecimal getSurcharge() {
		return surcharge;
	}
	
}
