/*
 * Exposes six decimal values: a base rate, upper and lower limits, a reduction, a maximum and a
 * minimum.
 */
package unnamed;

import java.math.BigDecimal;

public interface RateTable {
	
	BigDecimal baseRate();
	
	BigDecimal upperLimit();
	
	BigDecimal lowerLimit();
	
	BigDecimal reduction();

	BigDecimal maximum();

	BigDecimal minimum();

}
