/*
 * One canton's record in a TaxCase: child authority entries, a settable tariff and tax freedom
 * day, and values per TaxItemKey.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public interface CantonRecord {
    
    List<? extends TaxAuthorityEntry> getChildren();
    
    TaxationType getTariff();
    
    void setTariff(TaxationType tariff);
    
    TaxCase getTaxCase();

    String getName();

    ValueAccessor getValueFor(TaxItemKey key);

    Date getTaxFreedomDay();

    void setTaxFreedomDay(Date date);

}
