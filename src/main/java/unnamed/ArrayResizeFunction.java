package unnamed;

import java.util.logging.Logger;

public class ArrayResizeFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(ArrayResizeFunction.class.getName());

    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // Calculate the size of the target
        int sourceSize = getArray(ResizeParameter.Source).size(ctx);
        ArrayParameter target = getArray(ResizeParameter.Target);
        // The target never shrinks below its maximum size, and a null maximum counts as 0. E.g.
        // max 5 with source 3 gives 5; no max with source 3 gives 3.
        int targetSize = Math.max(target.getMaxSize() == null ? 0 : target.getMaxSize(), sourceSize);
        resizeArray(target, ctx, targetSize);
    }

    private void resizeArray(ArrayParameter p, DataContext ctx, int targetSize)
    {
        for (int i = p.size(ctx); i < targetSize; i++)
        {
            // this changing may trigger a function on the array, maybe we need to reevaluate the current size
            p.insertNewElement(ctx, i, ChangeOrigin.MODEL, true);
        }
        // Removes from the end, index size-1 downward, so the indices of the remaining elements
        // stay valid.
        for (int i = p.size(ctx); i > targetSize; i--)
        {
            // this changing may trigger a function on the array, maybe we need to reevaluate the current size
            p.removeElement(ctx, i - 1, ChangeOrigin.MODEL, true);
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return ResizeParameter.fromArgumentName(argument);
    }
}
