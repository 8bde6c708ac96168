/*
 * Orders sort entries by the rank their source has in the owner's sourceOrder map, and entries of
 * equal rank by index.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Comparator;

class SecurityOrderComparator
    implements Comparator
{
    final SecuritySortFunction owner;

    SecurityOrderComparator(SecuritySortFunction owner)
    {
        this.owner = owner;
    }
    
    /**
     * A source with no rank, null included, takes defaultOrder and sorts after every ranked
     * source.
     */
    public int compareEntries(SortEntry o1, SortEntry o2)
    {
        BigDecimal order1 = owner.sourceOrder.get(o1.getSource());
        BigDecimal order2 = owner.sourceOrder.get(o2.getSource());
        if (order1 == null)
            order1 = owner.defaultOrder;
        if (order2 == null)
            order2 = owner.defaultOrder;
        int val = order1.compareTo(order2);
        // Entries built by SecuritySortFunction never carry a null index, because zero is put in
        // its place.
        if (val == 0)
            val = o1.getIndex().compareTo(o2.getIndex());
        return val;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        // Raw Comparator: the arguments are cast to SortEntry.
        return compareEntries((SortEntry) o1, (SortEntry) o2);
    }
}
