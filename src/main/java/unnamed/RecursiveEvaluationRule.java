/*
 * Runs up to MaxRecursionCount passes. In each pass, Source values are copied to their paired
 * Target entries, and then SourceTax values to their paired TargetTax entries. The loop stops
 * early after a pass in which no write reported a change. The RecursionActive flag is set for the
 * duration of the loop and cleared in a finally block, so a call that arrives while a loop is
 * running returns at once.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class RecursiveEvaluationRule extends AbstractParameterBuilder
{
   private static final Logger logger = Logger.getLogger(RecursiveEvaluationRule.class.getName());
   
   @Override
   protected void process(ProcessingContext pc, DataContext dc,
         SourceInfo info)
   {
      // inaktiv? Früh aufhören
      if (Boolean.TRUE.equals(readBoolean(dc, RecursiveEvaluationParams.Inactive)))
      {
         return;
      }
      
      // A missing count ends the call. intValue truncates, so 2.7 gives 2 passes. A zero or
      // negative count gives no passes, but the flag is still set and cleared, and pending tasks
      // still run.
      BigDecimal decimal = readDecimal(dc, RecursiveEvaluationParams.MaxRecursionCount);
      if (decimal == null)
      {
         return;
      }
      
      // recursion läuft noch nicht
      if (Boolean.TRUE.equals(readBoolean(dc, RecursiveEvaluationParams.RecursionActive)))
      {
         // Returns when another call has already set the flag.
         return;
      }
      
      try
      {
         // Markieren, das nun Recursion läuft
         writeValue(dc, RecursiveEvaluationParams.RecursionActive, Boolean.TRUE);
         
         // in zwei Schritten: erst Produktedaten, dann Steuerdaten übertragen
         for (int i = 0; i < decimal.intValue(); i++)
         {
            // changed collects results from both phases of this pass.
            boolean changed = false;
            // The lists are paired by position, so Target needs an entry at every Source index.
            // The count is re-read on each iteration.
            for (int x = 0; x < countOf(RecursiveEvaluationParams.Source); x++)
            {
               // aktuellen Wert holen und weitergeben
               Object value = getParameter(RecursiveEvaluationParams.Source, x).evaluate(dc);
               Parameter target = getParameter(RecursiveEvaluationParams.Target, x);
               if (target.isRequired())
               {
                  // The non-short-circuit |= writes every target even after changed is already
                  // true.
                  changed |= target.asValue().setValue(dc, value, ChangeOrigin.MODEL);
               }
            }
            // Tasks queued by the Target writes run before any SourceTax value is evaluated.
            dc.runPendingTasks();
            
            // Nun mit den Steuerdaten das gleiche.
            for (int x = 0; x < countOf(RecursiveEvaluationParams.SourceTax); x++)
            {
               Object value = getParameter(RecursiveEvaluationParams.SourceTax, x).evaluate(dc);
               Parameter target = getParameter(RecursiveEvaluationParams.TargetTax, x);
               if (target.isRequired())
               {
                  changed |= target.asValue().setValue(dc, value, ChangeOrigin.MODEL);
               }
            }
            
            // nichts passiert? Abbruch.
            if (!changed)
            {
               // For example, with a maximum of 5, if pass 1 changes something and pass 2 changes
               // nothing, the loop ends after pass 2.
               break;
            }
         }
      }
      finally
      {
         // The nested finally resets the flag even if runPendingTasks throws.
         try
         {
            dc.runPendingTasks();
         }
         finally
         {
            // Rekursionsmarkierung immer zurücksetzen
            writeValue(dc, RecursiveEvaluationParams.RecursionActive, null);
         }
      }
   }

   @Override
   protected ParameterDescriptor findDescriptor(String pName)
         throws IllegalArgumentException
   {
      return RecursiveEvaluationParams.forArgumentName(pName);
   }
}
