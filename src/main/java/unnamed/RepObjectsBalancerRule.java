/*
 * Keeps the common rep-object list and the rep-object list inside each cantonal entry aligned in
 * length. The leading entries of each cantonal list are marked fixed, up to the number of fixed
 * common entries. process dispatches on the triggering parameter. Add and remove events in a
 * cantonal list are mirrored into the common list and the other cantons, and other events there
 * shrink the common list. Structural events in the common list, and any other trigger, lead to
 * syncRepObjects. Every branch that acts ends with a sync, which resizes the cantonal lists and
 * re-marks fixed entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class RepObjectsBalancerRule extends AbstractParameterBuilder
{
   private static final Logger logger = Logger.getLogger(RepObjectsBalancerRule.class.getName());
   @Override
   protected void process(ProcessingContext pc, DataContext dc, SourceInfo sourceInfo)
   {
      if (pc != null)
      {
         if (pc.getParameter().getDescriptor() == RepObjectsParams.cantonalRepObjects)
         {
            // Skipped while RepartitionRule's removeRepartitionKey shield is raised, which that
            // rule does around each removal of a cantonal entry. The event must be a
            // ScopedChangeEvent.
            if (dc.isUnshielded(RepartitionRule.removeRepartitionKey) && sourceInfo instanceof ScopedChangeEvent)
            {
               ScopedChangeEvent evt = (ScopedChangeEvent)sourceInfo;   
               switch (evt.getKind())
               {
                  case ADDED:
                     // If no common entry was inserted at that index, the common list is trimmed
                     // instead.
                     if (!tryAddCommonRepObject(dc, evt.getIndex()))
                     {
                        shrinkRepObjects(dc);
                     }
                     break;
                  case REMOVED:
                     // The other cantons lose their entry at this index first, then the common
                     // entry is removed unless it is fixed.
                     propagateRemovedRepObject(dc, evt.getIndex(), pc);
                     removeCommonRepObject(dc, evt.getIndex());
                     break;
                  default:
                     shrinkRepObjects(dc);
                     break;
               }
               syncRepObjects(dc);
            }
            // Returning here keeps the trailing sync from running a second time.
            return;
         }
         else if (pc.getParameter().getDescriptor() == RepObjectsParams.commonRepObjects)
         {
            // Only the four structural kinds listed below resync. Other kinds are ignored.
            if (sourceInfo instanceof ScopedChangeEvent)
            {
               ScopedChangeEvent evt = (ScopedChangeEvent)sourceInfo;
               switch (evt.getKind())
               {
                  case ADDED:
                  case REMOVED:
                  case LIST_CHANGED:
                  case STATE_CHANGED:
                     syncRepObjects(dc);
                     break;
                  default:
                     break;
               }
            }
            return;
         }
      }
      // Reached when pc is null or the trigger is any other parameter, such as cantonal.
      syncRepObjects(dc);
   }

   /**
    * Inserts a common entry only at or after the number of fixed entries. For example, with 2
    * fixed entries, index 1 inserts nothing and returns false, while index 3 inserts.
    */
   private boolean tryAddCommonRepObject(DataContext dc, int index)
   {
      ArrayParameter arraySource = getArray(RepObjectsParams.commonRepObjects);
      int fixedCount = countSetEntries(dc, arraySource);
      boolean result = false;
      if (index >= fixedCount)
      {
         result = arraySource.insertNewElement(dc, index, ChangeOrigin.USER) != null;
      }
      return result;
   }

   private void removeCommonRepObject(DataContext dc, int index)
   {
      ArrayParameter arraySource = getArray(RepObjectsParams.commonRepObjects);
      ElementScope scope = arraySource.getElement(dc, index);
      // Nothing happens when there is no element at the index or the element is fixed.
      if (scope != null && !arraySource.isEntryFixed(dc.forScope(scope)))
      {
         arraySource.removeElement(dc, scope, ChangeOrigin.USER);
      }
   }

   /**
    * Removes the entry at index from every cantonal list except the one in pc's scope, which is
    * the list that raised the event.
    */
   private void propagateRemovedRepObject(DataContext dc, int index, ProcessingContext pc)
   {
      ArrayParameter arrayCantoncal = getArray(RepObjectsParams.cantonal);
      ArrayParameter arrayRepObjects = arrayCantoncal.getArray(RepObjectsParams.cantonalRepObjects);
      for (ElementScope cantonal : arrayCantoncal.getElements(dc))
      {
         if (!cantonal.equals(pc.getScope()))
         {
            arrayRepObjects.removeElement(dc.forScope(cantonal), index, ChangeOrigin.MODEL);
         }
      }
   }

   /**
    * The target length is the largest of three values: the longest cantonal list, the fixed common
    * count, and the position after the last non-empty common entry. For example, take a common
    * list of 4 with 2 fixed and its last non-empty entry at index 2 (value 3), and cantonal lists
    * of 1 and 5. The result is 5, so both lists get 5 entries, with 0-1 fixed and 2-4 not. The
    * target is never below any cantonal size, so this path only grows lists.
    */
   private void syncRepObjects(DataContext dc)
   {
      // immer vom MaxBestand ausgehen
      ArrayParameter arraySource = getArray(RepObjectsParams.commonRepObjects);
      ArrayParameter arrayCantoncal = getArray(RepObjectsParams.cantonal);
      ArrayParameter arrayRepObjects = arrayCantoncal.getArray(RepObjectsParams.cantonalRepObjects);
   
      int firstEmpty = countTrailingUnset(dc, arraySource);
      int fixedCount = countSetEntries(dc, getArray(RepObjectsParams.commonRepObjects));
      // maximaler Bestand in einem der untergeordneten RepObjects
      int maxElements = 0;
      for (ElementScope cantonal : arrayCantoncal.getElements(dc))
      {
         maxElements = Math.max(maxElements, arrayRepObjects.size(dc.forScope(cantonal)));
      }
      // maximal der  hoechste nicht leere Eintrag in den übergeordneten Repobjekten, 
      // oder der hoechste nicht gesetzte Eintrag in den untergeordneten
      maxElements = Math.max(maxElements, Math.max(fixedCount, firstEmpty));
      
      // Schleife über alle untergeordneten RepObjects
      for (ElementScope cantonal : arrayCantoncal.getElements(dc))
      {
         DataContext cantonalDC = dc.forScope(cantonal);
         adjustListSize(arrayRepObjects, cantonalDC, maxElements);
         // The setEntryFixed calls run with the list's name shielded, and the finally block lowers
         // the shield even if one of them throws.
         cantonalDC.increaseShield(arrayRepObjects.getName());
         try
         {
            // setze bis zum fixedCount alles auf FIXED
            int idx = 0;
            for (ElementScope broker : arrayRepObjects.getElements(cantonalDC))
            {
               arrayRepObjects.setEntryFixed(cantonalDC.forScope(broker), idx < fixedCount);
               idx++;
            }
         }
         finally
         {
            cantonalDC.decreaseShield(arrayRepObjects.getName());
         }
      }
   }

   /**
    * Counts fixed entries wherever they are in the list, not only a leading run.
    */
   private int countSetEntries(DataContext dc, ArrayParameter pArray)
   {
      int fixedCount = 0;
      for (ElementScope elementScope : pArray.getElements(dc))
      {
         if (pArray.isEntryFixed(dc.forScope(elementScope)))
            ++fixedCount;
      }
      return fixedCount;
   }

   /**
    * Returns the length up to and including the last non-empty entry. For example, [A, empty, B,
    * empty, empty] gives 3. An all-empty or empty list gives 0.
    */
   private int countTrailingUnset(DataContext dc, ArrayParameter pArray)
   {
      //build up list of Entries's scopes
      List<ElementScope> lstElementScopes = new ArrayList<ElementScope>(pArray.getElements(dc));
      //reverse it
      Collections.reverse(lstElementScopes);
      int firstEmpty = lstElementScopes.size();
      //now check only top elements. On the first non empty stop counting
      for (ElementScope elementScope : lstElementScopes)
      {
         DataContext elemContext = dc.forScope(elementScope);
         if (pArray.isElementEmpty(dc, elemContext))
            firstEmpty -= 1;
         else
            break;
      }
      return firstEmpty;
   }

   /**
    * Since the fixed count never exceeds the list size, the min equals fixedCount. The common list
    * is resized to the longest cantonal list, but never below the fixed count. For example, a
    * common list of 5 with 1 fixed and cantonal lists of 3 and 2 becomes 3, losing its last two
    * entries.
    */
   private void shrinkRepObjects(DataContext dc)
   {
      // shrink size of unused objects
      ArrayParameter arraySource = getArray(RepObjectsParams.commonRepObjects);
      ArrayParameter arrayCantoncal = getArray(RepObjectsParams.cantonal);
      ArrayParameter arrayRepObjects = arrayCantoncal.getArray(RepObjectsParams.cantonalRepObjects);
   
      int sizeSource = arraySource.size(dc);
      int fixedCount = countSetEntries(dc, arraySource);
      // maximaler Bestand in einem der untergeordneten RepObjects
      int maxElements = 0;
      for (ElementScope cantonal : arrayCantoncal.getElements(dc))
      {
         maxElements = Math.max(maxElements, arrayRepObjects.size(dc.forScope(cantonal)));
      }
      // maximal der hoechste nicht leere Eintrag in den übergeordneten Repobjekten, 
      // oder der hoechste nicht gesetzte Eintrag in den untergeordneten
      maxElements = Math.max(maxElements, Math.min(sizeSource, fixedCount));
      adjustListSize(arraySource, dc, maxElements);
   }

   /**
    * Grows the list by appending at the end and shrinks it by removing the last entry. At most one
    * of the two loops runs.
    */
   private void adjustListSize(ArrayParameter pArray, DataContext dc, int pTargetCount)
   {
      for (int i = pArray.size(dc); i < pTargetCount; i++)
      {
         pArray.insertNewElement(dc, i, ChangeOrigin.MODEL, true);
      }
      for (int i = pArray.size(dc); i > pTargetCount; i--)
      {
         pArray.removeElement(dc, i - 1, ChangeOrigin.MODEL, true);
      }
   }

   @Override
   protected ParameterDescriptor findDescriptor(String pName) throws IllegalArgumentException
   {
      return RepObjectsParams.forArgumentName(pName);
   }

}
