/*
 * Exposes a threshold, a limit and a step as decimal values.
 */
package unnamed;

import java.math.BigDecimal;

public interface BandLimits {
	
	BigDecimal threshold();
	
	BigDecimal limit();
	
	BigDecimal step();

}
