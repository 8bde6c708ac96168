/*
 * When the trigger argument turns true, copies each source whose matching active flag is true into
 * the target at the same index. The trigger is then cleared again, so each activation copies once.
 */
package unnamed;

import java.util.logging.Logger;

public class TriggeredCopyFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(TriggeredCopyFunction.class.getName());
    
    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // Calls that do not come from an active processing context do nothing.
        if (pctx == null || !pctx.isActive())
            return;
        // Copying happens only when the trigger itself changed and is now true; clearing it back
        // to null causes no copy.
        if (pctx.getParameter().getDescriptor() == TriggeredCopyParameter.trigger && Boolean.TRUE.equals(readBoolean(pctx, TriggeredCopyParameter.trigger)))
        {
            // The finally block clears the trigger even if a copy throws.
            try
            {
                // The number of sources drives the loop, and the active and target entries are
                // read at the same index.
                int c = countOf(TriggeredCopyParameter.source);
                for (int i = 0; i < c; i++)
                {
                    Parameter activeParam = getParameter(TriggeredCopyParameter.active, i);
                    if (Boolean.TRUE.equals(activeParam.evaluate(ctx)))
                    {
                        Parameter sourceParam = getParameter(TriggeredCopyParameter.source, i);
                        Parameter targetParam = getParameter(TriggeredCopyParameter.target, i);
                        // A target for which isRequired does not hold is skipped, and its source
                        // is not evaluated.
                        if (targetParam.isRequired())
                        {
                            Object value = sourceParam.evaluate(ctx);
                            targetParam.asValue().setValue(ctx, value, ChangeOrigin.MODEL);
                        }
                    }
                }
            }
            finally
            {
                // reset the trigger after copying
                writeValue(pctx, TriggeredCopyParameter.trigger, null);
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return TriggeredCopyParameter.fromArgumentName(argument);
    }
}
