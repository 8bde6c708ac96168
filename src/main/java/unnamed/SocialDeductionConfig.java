package unnamed;

import java.math.BigDecimal;

/** Interface für Sätze für die Sozialabzüge.
 * 
 */
public interface SocialDeductionConfig extends DeductionConfig
{
    /**
     * Four rates as doubles plus one fixed BigDecimal amount.
     */
    double getFirstRate();
    double getSecondRate();
    double getThirdRate();
    double getFourthRate();
    
    BigDecimal getFixedAmount();
}
