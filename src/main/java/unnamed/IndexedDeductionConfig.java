package unnamed;

/** Interface für einen Abzug, der über einen Index einzeln angesprochen werden kann.
 * 
 */
public interface IndexedDeductionConfig extends DeductionConfig
{
    /**
     * Amount for one index, separate from the index-independent base deduction.
     */
    double getDeductionForIndex(int index);
    
    double getBaseDeduction();
}
