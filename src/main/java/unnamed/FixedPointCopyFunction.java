/*
 * Copies each source argument into the target at the same index, in passes, until a pass changes
 * nothing or maxRecursionCount passes have run. A recursionActive output serves as a guard, so
 * calls that arrive while the copying is running return at once. Pending tasks run after each pass
 * so that their effects are visible to the next one.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Copies the source values to the targets repeatedly, until no target changes
 * any more or the maximum recursion count is reached.
 */
public class FixedPointCopyFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(FixedPointCopyFunction.class.getName());
    
    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // Without a count nothing is copied. intValue drops any fraction, and zero or a negative
        // value runs no pass, though the flag is still set and cleared.
        BigDecimal maxRecursionCount = readDecimal(ctx, FixedPointCopyParameter.MaxRecursionCount);
        if (maxRecursionCount == null)
            return;

        // Re-entry guard: while the flag is set, calls caused by our own writes return here.
        if (Boolean.TRUE.equals(readBoolean(ctx, FixedPointCopyParameter.RecursionActive)))
            return;
        
        try
        {
            // Set before the first write, so any call those writes trigger already sees it.
            writeValue(ctx, FixedPointCopyParameter.RecursionActive, Boolean.TRUE);
            for (int i = 0; i < maxRecursionCount.intValue(); ++i)
            {
                boolean changed = false;
                // The number of sources drives the pass; Target entries are matched by the same
                // index.
                for (int j = 0; j < countOf(FixedPointCopyParameter.Source); ++j)
                {
                    Object value = getParameter(FixedPointCopyParameter.Source, j).evaluate(ctx);
                    Parameter p = getParameter(FixedPointCopyParameter.Target, j);
                    if (p.isRequired())
                    {
                        // |= collects whether any setValue in this pass reported a change.
                        changed |= p.asValue().setValue(ctx, value, ChangeOrigin.MODEL);
                    }
                }
                // synch all pending stuff
                ctx.runPendingTasks();
                // Example: with a count of 5 and changes in passes 1 and 2 only, pass 3 finds
                // nothing changed and the loop stops after three passes.
                if (!changed)
                    break;
            }
        }
        finally
        {
            // Cleared in finally, so an exception during copying does not leave the guard set.
            writeValue(ctx, FixedPointCopyParameter.RecursionActive, null);
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return FixedPointCopyParameter.fromArgumentName(argument);
    }
}
