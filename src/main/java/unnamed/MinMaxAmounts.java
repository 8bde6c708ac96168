/*
 * Extends DeductionConfig with a minimum and a maximum decimal amount.
 */
package unnamed;

import java.math.BigDecimal;

public interface MinMaxAmounts extends DeductionConfig {

	BigDecimal minAmount();
	BigDecimal maxAmount();

}
