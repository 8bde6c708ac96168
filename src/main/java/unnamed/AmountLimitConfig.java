package unnamed;

/** Interface für einen Abzug, der einen Basis- und einen individuellen Betrag pro Person hat.
 * 
 */
public interface AmountLimitConfig extends DeductionConfig
{
    double getBaseAmount();
    double getExtraAmount();
    /**
     * Amount for a household with the given adult and child counts.
     */
    double getAmountForCounts(int adultCount, int childrenCount);
}
