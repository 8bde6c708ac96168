/*
 * Pairs a flat decimal amount with a flag saying whether it applies.
 */
package unnamed;

import java.math.BigDecimal;

public interface FlaggedAmount {
	
	BigDecimal flatAmount();
	
	boolean isApplicable();
}
