package unnamed;

/** Interface für einen allgemeinen Abzug über einen Betrag.
 * 
 */
public interface ParentsTariffConfig extends DeductionConfig
{
    /**
     * One parents' amount as a plain double.
     */
    double getParentsAmount();
}
