package unnamed;

import java.math.BigDecimal;

/** Interface für Ausbildungs-spezifische Abzüge.
 * 
 */
public interface EducationDeductionConfig extends DeductionConfig
{
    /** Maximalbetrag für Kosten der Fremdbetreuung oder zusätzliche Ausbildungskosten. 
     */ 
    double childMaxExternalOrAdditionalEducationCostsDeductionAmount();

    /** Zusätzlicher Betrag für den Einzelhaushalt. */
    BigDecimal incomeDeductionSingleHouseholdIncrement();

    /** Zusätzlicher Betrag pro Kind für den Einzelhaushalt. */
    BigDecimal incomeDeductionSingleHouseholdChildIncrement();
}
