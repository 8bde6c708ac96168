/*
 * Identifiers for calculation input values. Each constant carries the string key returned through
 * IUtcId.getKey, which differs from the constant name only in its lower-case first letter.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

/** Schlüssel für die Eingabewerte.
 * 
 */
public enum UtcInputKey implements IUtcId
{
    Amount("amount"),
    OwnIncome("ownIncome"),
    OwnAssets("ownAssets"),
    IsLivingInTaxablePersonHousehold("isLivingInTaxablePersonHousehold"),
    IsHalfDeductionForced("isHalfDeductionForced");
    
    private final String m_key;
    
    private UtcInputKey(String key)
    {
        m_key = key;
    }
    
    @Override
    public String getKey()
    {
        return m_key;
    }
}
