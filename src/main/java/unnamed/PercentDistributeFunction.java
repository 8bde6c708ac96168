/*
 * Computes each array element's share of the sum of all element amounts as a percent and writes it
 * into that element's percent field. Every percent is written silently first, and only the
 * elements that changed are then reset, with the optional activeState set to true around the
 * resets. Negative amounts count only if the amount parameter supports "allowNegative".
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class PercentDistributeFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(PercentDistributeFunction.class.getName());

    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        ArrayParameter array = getArray(PercentDistributeParameter.array);
        ValueParameter amount = array.getValue(PercentDistributeParameter.amount);

        // Without allowNegative support, a negative amount is stored as zero and is kept out of
        // the total.
        boolean allowNegamitve = amount.isSupported("allowNegative");

        int c = array.size(ctx);
        // Stays null if no element contributes an amount, and then every percent is written as
        // null.
        BigDecimal total = null;
        BigDecimal[] values = new BigDecimal[c];
        BigDecimal[] results = new BigDecimal[c];

        // calculate total
        for (int i = 0; i < c; i++)
        {
            DataContext childCtx = array.getElementScope(ctx, i);
            // Reads the "exact" form of the amount.
            BigDecimal value = (BigDecimal) amount.getValue(childCtx, "exact");
            if (value != null)
            {
                if ((DecimalMath.compare(value, BigDecimal.ZERO) < 0) && !allowNegamitve)
                {
                    values[i] = BigDecimal.ZERO;
                }
                else
                {
                    values[i] = value;
                    total = DecimalMath.add(total, value);
                }
            }
        }
        if (total != null)
        {
            // With a zero total the first element gets 100 and every other element gets 0, or null
            // if it has no amount; for example, amounts 0, 0 and none give 100, 0 and null.
            boolean divideByZero = DecimalMath.compare(total, BigDecimal.ZERO) == 0;
            // distribute
            for (int i = 0; i < c; i++)
            {
                // Normal case example: amounts 30 and 10 give a total of 40, so the percents are
                // 30*100/40 = 75 and 10*100/40 = 25.
                if (divideByZero)
                {
                    results[i] = i == 0 ? DecimalMath.HUNDRED : values[i] == null ? null : BigDecimal.ZERO; 
                }
                else
                {
                    // collection % = amount / total * 100
                    results[i] = DecimalMath.divide(DecimalMath.multiply(values[i], DecimalMath.HUNDRED), total);
                }
            }
        }

        // Every percent is written before any reset runs, and the changed flags record which
        // elements need one.
        boolean markDirty = false;
        boolean[] changed = new boolean[c];
        for (int i = 0; i < c; i++)
        {
            DataContext childCtx = array.getElementScope(ctx, i);
            changed[i] = array.setValue(childCtx, PercentDistributeParameter.percent, results[i], ChangeOrigin.SILENT);
            if (changed[i])
            {
                markDirty = true;
            }
        }
        if (markDirty)
        {
            // activeState is optional, so it is written only when the configuration supplies it.
            boolean markBusy = countOf(PercentDistributeParameter.activeState) > 0;
            if (markBusy)
            {
                writeValue(ctx, PercentDistributeParameter.activeState, Boolean.TRUE);
            }
            // The finally block returns activeState to FALSE even if a reset throws.
            try
            {
                for (int i = 0; i < c; i++)
                {
                    if (changed[i])
                    {
                        DataContext childCtx = array.getElementScope(ctx, i);
                        array.getValue(PercentDistributeParameter.percent).reset(childCtx);
                    }
                }
            }
            finally
            {
                if (markBusy)
                {
                    writeValue(ctx, PercentDistributeParameter.activeState, Boolean.FALSE);
                }
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return PercentDistributeParameter.fromArgumentName(argument);
    }
}
