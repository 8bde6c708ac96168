package unnamed;

import java.util.logging.Logger;

/**
 * When the condition parameter reads true, the rule walks every target entry and calls
 * setEnabled(false) on each one that reports isRequired and isOverridden. Unlike
 * ResetTriggeredTargetsRule, it leaves the condition as it is afterwards.
 */
public class ConditionalResetRule extends AbstractParameterBuilder
{
   private static final Logger logger = Logger.getLogger(ConditionalResetRule.class.getName());
   
   @Override
   protected void process(ProcessingContext pc, DataContext dc,
         SourceInfo sourceInfo)
   {
      if (pc == null)
         return;
      
      // A non-null activation that is inactive suppresses the whole rule.
      if (pc.getActivation() != null && !pc.getActivation().isActive())
      {
         return;
      }
      
      if (Boolean.TRUE.equals(readBoolean(dc, ConditionalResetParams.condition)))
      {
         int size = countOf(ConditionalResetParams.target);
         for (int i = 0; i < size; i++)
         {
            Parameter target = getParameter(ConditionalResetParams.target, i);
            // Targets that do not report isRequired are skipped without being read.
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
   }

   @Override
   protected ParameterDescriptor findDescriptor(String pName)
         throws IllegalArgumentException
   {
      return ConditionalResetParams.forArgumentName(pName);
   }
}
