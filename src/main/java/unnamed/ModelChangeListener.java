package unnamed;

import com.beltavia.app.tool.RuntimeFlags;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * PropertyChangeListener that dispatches data grid row events and value events to
 * onRowWillBeDeleted, onRowInserted, onRowAdded, onRowChanged, onValueChanged and onValueUpdated.
 */
public class ModelChangeListener implements PropertyChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(ModelChangeListener.class.getName());


   /**
    * Constructor
    */
   public ModelChangeListener()
   {
   }


   /**
    * Default implementation, does nothing.
    * @param model      model of datagrid
    * @param added      flag delivered with the insert event
    * @param index      index of the new row
    */
   protected void onRowInserted(TableModel model, boolean added, int index)
   {
      // do nothing here
   }


   /**
    * Default implementation, does nothing.
    * @param model      model of datagrid
    * @param index      row that will be deleted
    * @param label      label of row that will be deleted
    */
   protected void onRowWillBeDeleted(TableModel model, int index, String label)
   {
      // do nothing here
   }


   /**
    * Default implementation, does nothing.
    * @param model      model of datagrid
    * @param newRowIndex     index of newly added row
    */
   protected void onRowAdded(TableModel model, int newRowIndex)
   {
      // do nothing here
   }

   /**
    * Default implementation, does nothing.
    * @param model      model of datagrid
    * @param index      index of cell that has changed
    * @param row        row that has changed
    */
   protected void onRowChanged(TableModel model, int index, int row)
   {
      // do nothing here
   }

   /**
    * Default implementation, does nothing.
    * @param valueHolder   field that has changed
    */
   protected void onValueChanged(BaseField valueHolder)
   {
      // do nothing here
   }

   /**
    * Default implementation, does nothing.
    * @param valueHolder   field that was updated
    */
   protected void onValueUpdated(BaseField valueHolder)
   {
      // do nothing here
   }

   /**
    * Notify listeners of a change to a bound property.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // DataGrid sources get the row events; every other source goes to the value branch below.
      if (evt.getSource() instanceof TableModel)
      {
         // no reaction to events while event handling is suppressed
         if (RuntimeFlags.isSuppressingEvents() || RuntimeFlags.isBlockingEvents())
         {
            // The flags apply to DataGrid events only; value events in the else branch are
            // delivered regardless of them.
            return;
         }

         TableModel model = (TableModel)evt.getSource();

         // Names are compared case-sensitively here.
         if ("row_will_be_deleted".equals(evt.getPropertyName()))
         {
            // Old value is the row index and new value the label; unboxing a null old value throws
            // NullPointerException.
            onRowWillBeDeleted(model, (Integer)evt.getOldValue(), String.valueOf(evt.getNewValue()));
         }
         else if ("row_inserted".equals(evt.getPropertyName()))
         {
            // For row_inserted the flag travels in the old value and the row index in the new
            // value.
            onRowInserted(model, (Boolean)evt.getOldValue(), (Integer)evt.getNewValue());
         }
         else if ("row_added".equals(evt.getPropertyName()))
         {
            onRowAdded(model, (Integer)evt.getNewValue());
         }
         else if ("row_changed".equals(evt.getPropertyName()))
         {
            // Old value is the cell index and new value the row, matching onRowChanged(model,
            // index, row).
            onRowChanged(model, (Integer)evt.getOldValue(), (Integer)evt.getNewValue());
         }
         else if ("row_changed".equals(evt.getPropertyName()))
         {
            onRowChanged(model, (Integer)evt.getOldValue(), (Integer)evt.getNewValue());
         }
      }
      else
      {
         // The source is cast to BaseField without a type check, so another source type with
         // these names throws ClassCastException.
         if ("value_changed".equals(evt.getPropertyName()))
         {
            onValueChanged((BaseField)evt.getSource());
         }
         else if ("value_updated".equals(evt.getPropertyName()))
         {
            onValueUpdated((BaseField)evt.getSource());
         }
      }
   } // end of propertyChange
}
