/*
 * Input factor ids for calculation items. Each constant carries the string key that getKey
 * returns, which identifies the factor to the calculation core.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

public enum TaxInputKey
    implements IUtcId
{
    TaxValueEndOfYear("taxValueEndOfYear"),
    Kind("kind"),
    Qualified("qualified"),
    Lottery("lottery"),
    GrossRevenue("grossRevenue"),
    TaxValueFlatBase("taxValueFlatBase");
    
    /**
     * Key reported through IUtcId.getKey.
     */
    private final String m_key;
    
    TaxInputKey(String aKey)
    {
        m_key = aKey;
    }
    
    @Override
    public String getKey()
    {
        return m_key;
    }
    
}
