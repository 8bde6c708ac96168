package unnamed;

/** Interface für einen allgemeinen Abzug über einen Prozent-Satz.
 * 
 */
public interface DeductionRateConfig extends DeductionConfig
{
    /**
     * The rate is a double, unlike the BigDecimal amounts in DeductionConfig.
     */
    double getDeductionRate();
}
