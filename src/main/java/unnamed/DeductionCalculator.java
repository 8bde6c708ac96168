/*
 * Declares three decimal lookups, each selected by a DeductionType together with one or two
 * boolean flags.
 */
package unnamed;

import java.math.BigDecimal;

public interface DeductionCalculator {

	BigDecimal deductionFor(boolean husband, boolean both, DeductionType deductionType);

	BigDecimal deductionByType(boolean married, DeductionType deductionType);

	BigDecimal fixedDeductionFor(boolean address, DeductionType standardForAdultChildren);

}
