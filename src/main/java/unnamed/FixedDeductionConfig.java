package unnamed;

/** Interface für einen fixen Abzug.
 * 
 */
public interface FixedDeductionConfig extends DeductionConfig
{
    /**
     * One fixed amount, independent of any input.
     */
    double getFixedDeduction();
}
