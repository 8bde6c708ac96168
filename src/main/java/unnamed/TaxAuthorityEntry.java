/*
 * One authority beneath a canton record: identity, order, rank, rate figures and per-AuthorityKind
 * values.
 */
package unnamed;

public interface TaxAuthorityEntry {
    
    int getOrder();

    String getName();

    String getCode();

    String getTypeLabel();
    
    int getRank();
    
    double getRateValue();
    
    double getRateLimit();

    ValueAccessor getValueFor(AuthorityKind authority);
}
