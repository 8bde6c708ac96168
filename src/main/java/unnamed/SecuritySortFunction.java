/*
 * Ranks the values of the model's "securitySource" list and reorders the array elements by that
 * rank, then by their index, using SecurityOrderComparator. The comparator reads sourceOrder and
 * defaultOrder from this instance. setModel must run before sorting so that the ranks exist.
 * Changes that remove elements or only change state are ignored, and some changes enqueue a task
 * instead of sorting at once.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Sorts the array elements by the order of their security source, then by their index.
 */
public class SecuritySortFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(SecuritySortFunction.class.getName());
    
    /**
     * Shared with the comparator; it is filled only by setModel.
     */
    final Map<String, BigDecimal> sourceOrder = new HashMap<String, BigDecimal>();

    /**
     * Larger than any rank setModel can assign, so unranked sources come last.
     */
    final BigDecimal defaultOrder = new BigDecimal(Integer.MAX_VALUE);

    @Override
    public void setModel(DomainContext model)
    {
        super.setModel(model);
        // Cleared first, so ranks left from a previous model do not survive.
        sourceOrder.clear();
        int i = 0;
        NamedValueList list = model.getModel().getNamedValueList("securitySource");
        for (Object v : list.getValues())
        {
            String value = String.valueOf(v);
            // Rank is the position in the list; the values A, B and C get 0, 1 and 2.
            sourceOrder.put(value, BigDecimal.valueOf(i++));
        }
    }

    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // Removals and state changes do not alter the relative order of the remaining elements.
        if (info instanceof ScopedChangeEvent && (((ScopedChangeEvent)info).getKind() == ScopedChangeKind.REMOVED || ((ScopedChangeEvent)info).getKind() == ScopedChangeKind.STATE_CHANGED))
        {
            // if something in our array was removed, we don't have to sort it because internal order didn't change
            return;
        }
        // Changes from the model, or calls without a processing context, sort now; any other
        // change only enqueues a task.
        if (info instanceof ModelSource || pctx == null)
        {
            // sort immediately
            ArrayParameter array = getArray(SecuritySortParameter.array);
            List<SortEntry> l = new ArrayList<SortEntry>();
            for (ElementScope handle : array.listElements(ctx))
            {
                DataContext childCtx = ctx.forScope(handle);

                String source = array.getString(childCtx, SecuritySortParameter.source);
                BigDecimal index = array.getDecimal(childCtx, SecuritySortParameter.index);
                // A missing index counts as zero, so such an element sorts ahead of those with
                // positive indexes from the same source.
                SortEntry entry = new SortEntry(handle, source, index == null ? DecimalMath.ZERO : index);
                l.add(entry);
            }
            // Collections.sort is stable, so entries with the same rank and index keep their
            // current order.
            Collections.sort(l, new SecurityOrderComparator(this));
            int i = 0;
            for (SortEntry e : l)
            {
                // Elements are moved to positions 0, 1, 2 and so on in sorted order, so after the
                // loop the array matches the list.
                array.moveElement(ctx, e.getHandle(), i++, ChangeOrigin.MODEL);
            }
        }
        else
        {
            // otherwise schedule the sorting
            enqueueTask(ctx);
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return SecuritySortParameter.fromArgumentName(argument);
    }

}
