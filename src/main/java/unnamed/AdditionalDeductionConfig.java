package unnamed;

/** Interface für einen allgemeinen Abzug über einen Betrag.
 * 
 */
public interface AdditionalDeductionConfig extends DeductionConfig
{
    /** Zusätzlicher Betrag.
     */
    double getAdditionalDeduction();
}
