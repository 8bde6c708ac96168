/*
 * Extends DeductionConfig with three decimal values: a base, a rate and a cap.
 */
package unnamed;

import java.math.BigDecimal;

public interface BaseAmounts extends DeductionConfig {

	BigDecimal baseAmount();
	BigDecimal rateAmount();
	BigDecimal capAmount();

}
