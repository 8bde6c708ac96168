/*
 * When the trigger reads true, the rule calls setEnabled(false) on every target entry that reports
 * isRequired and isOverridden, then clears the trigger so one trigger value acts once. There is no
 * activation check here, unlike ConditionalResetRule.
 */
package unnamed;

import java.util.logging.Logger;

public class ResetTriggeredTargetsRule extends AbstractParameterBuilder
{
   private static final Logger logger = Logger.getLogger(ResetTriggeredTargetsRule.class.getName());
   
   @Override
   protected void process(ProcessingContext pc, DataContext dc,
         SourceInfo sourceInfo)
   {
      // A null processing context makes the call do nothing.
      if (pc == null)
         return;
      if (Boolean.TRUE.equals(readBoolean(dc, ResetTriggerParams.trigger)))
      {
         try
         {
            int size = countOf(ResetTriggerParams.target);
            for (int i = 0; i < size; i++)
            {
               Parameter target = getParameter(ResetTriggerParams.target, i);
               if (target.isRequired())
               {
                  ValueParameter targetValue = target.asValue();
                  if (targetValue.isOverridden(dc))
                  {
                     targetValue.setEnabled(dc, false);
                  }
               }
            }
         }
         finally
         {
            // The trigger is cleared in the finally block so that it does not stay true when a
            // target throws.
            writeValue(dc, ResetTriggerParams.trigger, null);
         }
      }
   }

   @Override
   protected ParameterDescriptor findDescriptor(String pName)
         throws IllegalArgumentException
   {
      return ResetTriggerParams.forArgumentName(pName);
   }
}
