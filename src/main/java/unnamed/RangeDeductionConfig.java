package unnamed;

/** Interface für einen allgemeinen Abzug über einen Betrag.
 * 
 */
public interface RangeDeductionConfig extends DeductionConfig
{
    /**
     * Bounds are plain doubles; this interface does not enforce their order.
     */
    double getLowerLimit();
    double getUpperLimit();
}
