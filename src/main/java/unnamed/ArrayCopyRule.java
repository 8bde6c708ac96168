/*
 * Copies a value within each element of a configured array: for every element, the value at the
 * source field is written to the target field. This runs only when the rule was triggered by the
 * condition parameter and that condition reads true. Writes are made silently, and change events
 * are fired afterwards only for the elements whose write reported a change.
 */
package unnamed;

import java.util.logging.Logger;

public class ArrayCopyRule extends AbstractParameterBuilder
{

   private static final Logger logger = Logger.getLogger(ArrayCopyRule.class.getName());
   
   @Override
   protected void process(ProcessingContext pc, DataContext dc, SourceInfo info)
   {
      // A null processing context makes the call do nothing.
      if (pc != null)
      {
         // es gibt einfach ein funktionsuebergreifendes Freigabe-Flag
         if (pc.getActivation() != null && !pc.getActivation().isActive())
         {
            return;
         }
         else if (pc.getParameter().getDescriptor() == ArrayCopyParams.condition &&
            Boolean.TRUE.equals(readBoolean(dc, ArrayCopyParams.condition)))
         {
            ArrayParameter array = getArray(ArrayCopyParams.array);
            int count = array.size(dc);
            // written[i] records whether setValue reported a change for element i. The finally
            // block then fires events even if a later element throws. For example, with 3 elements
            // and a failure at element 2, events still fire for elements 0 and 1 if they changed.
            boolean written[] = new boolean[count];
            try
            {
               for (int i = 0; i < count; i++)
               {
                  DataContext itemDC = array.getElementScope(dc, i);
                  Object data = array.getObject(itemDC, ArrayCopyParams.source);
                  // Because the write is SILENT, notification is deferred to the explicit
                  // fireChanged in the finally block.
                  written[i] = array.setValue(itemDC, ArrayCopyParams.target, data, ChangeOrigin.SILENT);
               }
            }
            finally
            {
               for (int i = 0; i < count; i++)
               {
                  if (written[i])
                  {
                     DataContext itemDC = array.getElementScope(dc, i);
                     array.getValue(ArrayCopyParams.target).fireChanged(itemDC);
                  }
               }
            }
         }
      }
   }

   @Override
   protected ParameterDescriptor findDescriptor(String name)
         throws IllegalArgumentException
   {
      return ArrayCopyParams.forArgumentName(name);
   }
}
