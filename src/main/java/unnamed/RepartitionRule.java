/*
 * Builds one cantonal entry per listed canton from the comma-separated cantonsWithRepartition
 * value, or a single entry when mainDomicileOnly is configured and true. It then writes each
 * entry's target canton code. ownActiveState is true while this runs and false afterwards, even on
 * failure. Inserts and removals run under public shield keys, which RepObjectsBalancerRule checks.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Die RepartitionRule legt bei Vorhandensein der CantonsWithRepartition
 * in "cantonal" die benötigten Repartitionen an. 
 */
public class RepartitionRule extends AbstractParameterBuilder
{
   private static final Logger logger = Logger.getLogger(RepartitionRule.class.getName());
   /**
    * The key combines the class name with the operation name. RepObjectsBalancerRule tests this
    * key to ignore cantonal-list events raised during these removals.
    */
   public static final String removeRepartitionKey = RepartitionRule.class.getName() + "@" + "opRemoveRepartition";
   public static final String addRepartitionKey = RepartitionRule.class.getName() + "@" + "opAddRepartition";

   @Override
   protected void process(ProcessingContext pc, DataContext dc, SourceInfo sourceInfo)
   {
      String cantonsWithRepartition = readString(dc, CantonParameter.cantonsWithRepartition);
      // A null or blank value returns at once, and ownActiveState is not touched.
      if (cantonsWithRepartition == null || cantonsWithRepartition.trim().length() == 0)
      {
         return;
      }
      writeValue(dc, CantonParameter.ownActiveState, Boolean.TRUE);
      try
      {
         String banknumCode = readString(dc, CantonParameter.modulCode);
         // The split does not trim, so "X, Y" gives "X" and " Y".
         String[] cantons = cantonsWithRepartition.split(",");
         
         // mainDomicileOnly counts only if the parameter is configured. The max guards against an
         // empty split. For example, "," splits to 0 elements, so one entry is kept.
         int targetCantons = countOf(CantonParameter.mainDomicileOnly) > 0
               && Boolean.TRUE.equals(readBoolean(dc, CantonParameter.mainDomicileOnly)) ? 1 : Math.max(cantons.length, 1);
         
         ArrayParameter array = getArray(CantonParameter.cantonal);
         adjustRepartitionCount(array, dc, targetCantons);
         for (int i = 0; i < targetCantons; ++i)
         {
            DataContext cantonalDC = array.getElementScope(dc, i);
            // Entry 0 always takes modulCode instead of cantons[0]. For example, "X,Y,Z" writes
            // modulCode, then "Y" and "Z".
            String cantonCode = i == 0 ? banknumCode : cantons[i];
            array.setValue(cantonalDC, CantonParameter.cantonalTargetCanton, cantonCode, ChangeOrigin.MODEL);
         }
      }
      finally
      {
         writeValue(dc, CantonParameter.ownActiveState, Boolean.FALSE);
      }
   }

   /**
    * Appends until pTargetCount is reached, or removes from the end, with each single operation
    * wrapped in its own shield that the finally block lowers.
    */
   private void adjustRepartitionCount(ArrayParameter pArray, DataContext pDc, int pTargetCount)
   {
      for (int i = pArray.size(pDc); i < pTargetCount; ++i)
      {
         pDc.increaseShield(addRepartitionKey);
         try
         {
            pArray.insertNewElement(pDc, i, ChangeOrigin.MODEL);
         }
         finally
         {
            pDc.decreaseShield(addRepartitionKey);
         }
      }
      for (int i = pArray.size(pDc); i > pTargetCount; --i)
      {
         pDc.increaseShield(removeRepartitionKey);
         try
         {
            pArray.removeElement(pDc, i - 1, ChangeOrigin.MODEL);
         }
         finally
         {
            pDc.decreaseShield(removeRepartitionKey);
         }
      }
   }
     
   @Override
   protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException
   {
      return CantonParameter.fromArgumentName(name);
   }
   
}
