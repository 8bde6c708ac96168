package unnamed;

/** Interface für einen allgemeinen Abzug über einen Betrag.
 * 
 */
public interface PersonalDeductionConfig extends DeductionConfig
{
    /**
     * One personal deduction amount as a plain double.
     */
    double getPersonalDeductionAmount();
}
