/*
 * Read-only view of one item's flags, gross revenue and tax value.
 */
package unnamed;

import java.math.BigDecimal;

public interface CalcItem
{
    public Boolean isQualified();
    public Boolean isLottery();
    public Boolean isKind();
    public BigDecimal getGrossRevenue();
    public BigDecimal getTaxValue();
}
