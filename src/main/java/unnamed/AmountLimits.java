/*
 * Exposes three decimal values named base, rate and cap, with no behaviour of their own.
 */
package unnamed;

import java.math.BigDecimal;

public interface AmountLimits {
	
	BigDecimal amountBase();
	
	BigDecimal amountRate();
	
	BigDecimal amountCap();

}
