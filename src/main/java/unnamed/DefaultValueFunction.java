/*
 * Treats the repeatable value arguments as boolean options that share a "default" label. It picks
 * the option that is true, then writes null into every other required option whose label differs.
 * When no option is true, activateDefault turns on the last option that supports "default".
 * sameValue compares labels without failing on null.
 */
package unnamed;

import java.util.logging.Logger;

public class DefaultValueFunction
    extends AbstractParameterBuilder
{
    private static final Logger logger = Logger.getLogger(DefaultValueFunction.class.getName());

    @Override
    protected void process(ProcessingContext pctx, DataContext ctx, SourceInfo info)
    {
        // The same count is used for the search and for the clearing pass, and options are
        // addressed by index.
        int c = countOf(DefaultValueParameter.Value);

        // determine default value
        String defaultValue = null;
        // A null processing context means the call did not come from a single changed value, so
        // the first option, in argument order, that evaluates to true wins.
        if (pctx == null)
        {
            // something else changed
            boolean found = false;
            for (int i = 0; i < c; i++)
            {
                Parameter p = getParameter(DefaultValueParameter.Value, i);
                if (Boolean.TRUE.equals(p.evaluate(ctx)))
                {
                    found = true;
                    // The "default" translation is the label that options are compared by; options
                    // sharing the winner's label are kept later.
                    defaultValue = p.translate("default");
                    break;
                }
            }
            if (!found)
            {
                // Nothing is true, so the fallback option may be switched on and nothing is
                // cleared.
                activateDefault(ctx);
                return;
            }
        }
        else
        {
            // one parameter changed - the default is the one that changed to true
            if (Boolean.TRUE.equals(pctx.getParameter().evaluate(ctx)))
            {
                // The changed argument wins only if it became true; if it was switched off, the
                // else branch lets activateDefault pick the fallback.
                defaultValue = pctx.getParameter().translate("default");
            }
            else
            {
                activateDefault(ctx);
                return;
            }
        }

        // reset all other options
        for (int i = 0; i < c; i++)
        {
            // The winner itself always has the same label, so it is never cleared.
            Parameter p = getParameter(DefaultValueParameter.Value, i);
            // Options are cleared to null rather than false, and only those for which isRequired
            // holds are written.
            if (!sameValue(defaultValue, p.translate("default")))
            {
                if (p.isRequired())
                {
                    p.asValue().setValue(ctx, null, ChangeOrigin.MODEL);
                }
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and one null against a non-null is unequal in
     * either order.
     */
    private boolean sameValue(String value1, String value2)
    {
        if ((value1 == null) && (value2 == null))
        {
            return true;
        }
        if (value1 != null)
        {
            return value1.equals(value2);
        }
        return false;
    }

    /**
     * Returns without change as soon as any option is true. Otherwise it keeps the last option
     * that supports "default" and sets it true if required; for example, with three options none
     * true and the second and third supporting "default", the third is set to TRUE.
     */
    private void activateDefault(DataContext ctx)
    {
        int c = countOf(DefaultValueParameter.Value);
        Parameter defaultOption = null;
        for (int i = 0; i < c; i++)
        {
            Parameter p = getParameter(DefaultValueParameter.Value, i);
            if (Boolean.TRUE.equals(p.evaluate(ctx)))
            {
                // already one is active
                return;
            }
            if (p.isSupported("default"))
            {
                defaultOption = p;
            }
        }
        if ((defaultOption != null) && defaultOption.isRequired())
        {
            defaultOption.asValue().setValue(ctx, Boolean.TRUE, ChangeOrigin.MODEL);
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String argument) throws IllegalArgumentException
    {
        return DefaultValueParameter.fromArgumentName(argument);
    }
}
