package unnamed;

import java.math.BigDecimal;

/**
 * One tier of the commute allowance: up to a distance, a rate per kilometre and a surcharge.
 */
public interface MileageTier
{
	/**
	 * The distance covered by this tier, <code>null</code> for no limit.
	 */
	BigDecimal getDistance();

	BigDecimal getRatePerKm();

	BigDecimal getSurcharge();
}
