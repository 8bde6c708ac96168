package unnamed;

import java.math.BigDecimal;
import java.util.Date;

/** Interface für Abzüge, die einen Betrag haben, der von einem Datum abhängig ist.
 * 
 */
public interface DateBasedDeductionConfig extends DeductionConfig
{
    /**
     * Amount valid on the given date, as BigDecimal rather than double.
     */
    BigDecimal getDeductionForDate(Date date);
}
