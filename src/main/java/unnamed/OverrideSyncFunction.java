/*
 * Keeps the enabled state of a group of target values in step with a boolean trigger, and does
 * nothing while trigger does not read true. When the call comes from trigger itself, it enables
 * every calculated target that is not yet overridden. When the call comes from any other
 * parameter, it disables every overridden target, but only once each overridden calculated target
 * equals its "calculated-value".
 */
package unnamed;

import java.util.logging.Logger;

public class OverrideSyncFunction extends
        AbstractParameterBuilder
{

    private static final Logger LOGGER = Logger.getLogger(OverrideSyncFunction.class.getName());


    @Override
    protected void process(ProcessingContext input, DataContext context, SourceInfo sourceInfo)
    {
        // Without the changed parameter there is no way to choose a branch, so nothing is done.
        if (input == null || input.getParameter() == null)
            return;

        // A null trigger value counts as false.
        boolean bTrigger = Boolean.TRUE.equals(readBoolean(context, OverrideSyncAttribute.trigger));
        if(!bTrigger)
            return;
        int nTargetCount = countOf(OverrideSyncAttribute.target);
        // The branch depends on which parameter's change caused this call.
        if(OverrideSyncAttribute.trigger.equals(input.getParameter().getDescriptor()))
        {
            // activate override flag for all calculated targets that are not overridden yet
            for(int i = 0; i < nTargetCount; i++)
            {
                ValueParameter param = getParameter(OverrideSyncAttribute.target, i).asValue();
                // Targets that are not calculated, or are already overridden, keep their state.
                if(param.isCalculated(context) && !param.isOverridden(context))
                {
                    param.setEnabled(context, true);
                }
            }
        }
        else
        {
            // reset the override flags if all overridden targets match their calculated values
            boolean allMatch = true;
            for(int i = 0; i < nTargetCount; i++)
            {
                ValueParameter param = getParameter(OverrideSyncAttribute.target, i).asValue();
                if( param.isCalculated(context) && param.isOverridden(context)) {
                    Object currentValue = param.getValue(context);
                    Object calculatedValue = param.getValue(context, "calculated-value");
                    // Two nulls match. Otherwise equals is called on the non-null side, so a null
                    // never matches a value. For example, current 100 with calculated 100 matches,
                    // while current null with calculated 100 does not.
                    boolean match = (currentValue == null && calculatedValue == null);
                    if (!match) {
                        if (currentValue != null){
                            match = currentValue.equals(calculatedValue);
                        }
                        else if (calculatedValue != null){
                            match = calculatedValue.equals(currentValue);
                        }
                    }
                    if (!match){
                        allMatch = false;
                        // A single mismatch keeps every override, so the scan stops early.
                        break;
                    }
                }
            }
            // With no overridden calculated targets at all, allMatch stays true and the reset loop
            // still runs.
            if(allMatch)
            {
                for(int i = 0; i < nTargetCount; i++)
                {
                    ValueParameter param = getParameter(OverrideSyncAttribute.target, i).asValue();
                    // This loop does not check isCalculated, so each overridden target is disabled
                    // whether calculated or not.
                    if (param.isOverridden(context))
                    {
                        param.setEnabled(context, false);
                    }
                }
            }
        }
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException
    {
        return OverrideSyncAttribute.fromValue(name);
    }
    

}
