package unnamed;

/** Interface für einen simplen Zugriff auf den Deductions-Anteil einer TaxCalcConfig.
 * 
 */
public interface BaseDeductionConfig extends DeductionConfig
{
    
}
