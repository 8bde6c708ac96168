/*
 * Exposes seven decimal components, each read separately, with no rule here combining them.
 */
package unnamed;

import java.math.BigDecimal;

public interface ComponentAmounts {

	BigDecimal componentA();
	BigDecimal componentB();
	BigDecimal componentC();
	BigDecimal componentD();
	BigDecimal componentE();
	BigDecimal componentF();
	BigDecimal componentG();
	
}
