package unnamed;

/** Interface für Kinderabzüge, die Mindest- und Maximalbeträge für das Einkommen und die Anzahl der Kinder aufweist.
 * 
 */
public interface ChildDeductionLimitConfig extends DeductionConfig
{
    /**
     * Income bounds are doubles and child-count bounds are ints.
     */
    double getMinIncome();
    double getMaxIncome();
    int getMinChildCount();
    int getMaxChildCount();

}
