/*
 * Turns each array element's percent of a total into an amount rounded half up. The rounding
 * remainder goes to the first element that has an amount, so that the amounts add up to the total.
 * Amounts are written silently, and the changed ones are then reset.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

public class PercentToAmountFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(PercentToAmountFunction.class.getName());

    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // fetch total amount
        BigDecimal total = readDecimal(ctx, PercentToAmountParameter.total);

        // The results array is indexed like the array elements.
        ArrayParameter array = getArray(PercentToAmountParameter.array);

        int c = array.size(ctx);
        BigDecimal[] results = new BigDecimal[c];
        int first = -1;
        // The accumulator starts at the total and loses each rounded amount, so what is left is
        // the rounding difference.
        BigDecimal accumulator = total;
        for (int i = 0; i < c; i++)
        {
            DataContext childCtx = array.getElementScope(ctx, i);

            BigDecimal percentg = (BigDecimal) array.getValue(PercentToAmountParameter.percent).getValue(childCtx, "exact");
            // The amount is total * percent / 100; with a total of 200 and 12.5 percent it is 25.
            BigDecimal value = DecimalMath.divide(DecimalMath.multiply(total, percentg), DecimalMath.HUNDRED);
            value = DecimalMath.round(value, RoundingMode.HALF_UP, null);

            accumulator = DecimalMath.subtract(accumulator, value);

            // first records the index of the first element that produced a non-null amount.
            if (first == -1 && value != null)
            {
                first = i;
            }
            results[i] = value;
        }

        // For example, if the rounded amounts add up to 99.99 of a total of 100, the remaining
        // 0.01 is added to the chosen element.
        if (accumulator != null && accumulator.compareTo(BigDecimal.ZERO) != 0)
        {
            // correct remaining solde
            if (first != -1)
            {
                results[first] = DecimalMath.add(results[first], accumulator);
            }
            else
            {
                // When no element produced an amount, the remainder goes to element 0, provided
                // the array is not empty.
                if (c > 0)
                {
                    results[0] = DecimalMath.add(results[0], accumulator);
                }
            }
        }

        // write back new amounts
        boolean markDirty = false;
        // All amounts are written before any reset runs, and the flags record which elements to
        // reset.
        boolean[] changed = new boolean[c];
        for (int i = 0; i < c; i++)
        {
            DataContext childCtx = array.getElementScope(ctx, i);
            changed[i] = array.setValue(childCtx, PercentToAmountParameter.amount, results[i], ChangeOrigin.SILENT);
            if (changed[i])
            {
                markDirty = true;
            }
        }
        if (markDirty)
        {
            for (int i = 0; i < c; i++)
            {
                if (changed[i])
                {
                    DataContext childCtx = array.getElementScope(ctx, i);
                    array.getValue(PercentToAmountParameter.amount).reset(childCtx);
                }
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return PercentToAmountParameter.fromArgumentName(argument);
    }
}
