package unnamed;

import com.beltavia.app.tool.RuntimeFlags;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * PropertyChangeListener that dispatches directory changes to onBeforeDelete, onInserted, onAdded and onDeleted.
 */
public class ListChangeListener implements PropertyChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(ListChangeListener.class.getName());


   /**
    * Constructor
    */
   public ListChangeListener()
   {
   }


   /**
    * Default implementation, does nothing.
    * @param item      item that will be deleted
    */
   protected void onBeforeDelete(DirectoryNode sourceModel, BindingPage item)
   {
      // do nothing here
   }


   /**
    * Default implementation, does nothing.
    * @param item      inserted item
    */
   protected void onInserted(DirectoryNode sourceModel, BindingPage item)
   {
      // do nothing here
   }


   /**
    * Default implementation, does nothing.
    * @param item      added item
    */
   protected void onAdded(DirectoryNode sourceModel, BindingPage item)
   {
      // do nothing here
   }


   /**
    * Notify listeners of a change to a bound property.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // Only DirectoryNode sources are handled; events from any other source end here without a
      // callback.
      if (evt.getSource() instanceof DirectoryNode)
      {
         // no reaction to events while event handling is suppressed
         if (RuntimeFlags.isSuppressingEvents() || RuntimeFlags.isBlockingEvents())
         {
            // While either runtime flag is set the event is dropped and no callback runs for it.
            return;
         }

         // The property name is matched ignoring case.
         if ("directory_changed".equalsIgnoreCase(evt.getPropertyName()))
         {
            // The old value carries the item name; String.valueOf turns a null old value into the
            // text "null" instead of throwing.
            String oldValue = String.valueOf(evt.getOldValue());
            DirectoryEvent newValue = (DirectoryEvent)evt.getNewValue();
            DirectoryNode sourceModel = (DirectoryNode)evt.getSource();
            // The lookup runs for every event kind, but DELETED passes only the name, so its
            // callback does not depend on the lookup result.
            BindingPage elementItem = (BindingPage)sourceModel.findItem(oldValue);

            // Switching on a null new value throws NullPointerException.
            switch (newValue)
            {
               case BEFORE_DELETE:
               {
                  onBeforeDelete(sourceModel, elementItem);
                  break;
               }

               case DELETED:
               {
                  onDeleted(sourceModel, oldValue);
                  break;
               }

               case INSERTED_AND_INITIALIZED:
               {
                  onInserted(sourceModel, elementItem);
                  break;
               }

               case ADDED_AND_INITIALIZED:
               {
                  onAdded(sourceModel, elementItem);
                  break;
               }

               // Any other DirectoryEvent value is ignored.
               default:
                  break;
            } // end of switch
         } // end of if
      } // end of if
   } // end of propertyChange


   /**
    * Default implementation, does nothing.
    * @param fieldName      name of the deleted item
    */
   protected void onDeleted(DirectoryNode sourceModel, String fieldName)
   {
   }
}
