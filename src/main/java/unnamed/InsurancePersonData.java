/*
 * Insurance data for one person: amounts plus eligibility and recipient flags, which are Boolean
 * wrappers and so may be null.
 */
package unnamed;

import java.math.BigDecimal;

public interface InsurancePersonData {
	BigDecimal getAmount();
	BigDecimal getSavings();
	BigDecimal getFees();
	Boolean isEligible();
	Boolean isRecipient();
}
