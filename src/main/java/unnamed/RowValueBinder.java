package unnamed;

import java.util.logging.Logger;

/**
 * Writes the index of changed value ranges back to the matching rows of a data grid.
 */
public class RowValueBinder extends ModelChangeListener
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(RowValueBinder.class.getName());

   /**
    * The data we are listening to
    */
   private TableModel model;

   /**
    * The context we are observing
    */
   private IntegerFieldKey context;

   /**
    * Constructor
    */
   public RowValueBinder(TableModel model, IntegerFieldKey context)
   {
      this.model = model;
      this.context = context;

      // start listening on model changes
      this.model.addColumnListener(this.context, this);

      // kick off binding
      for (int i = 0; i < model.getRowCount(); ++i)
      {
         // Each row's value for this context goes through the same path as later events, so rows
         // are in sync before any event arrives.
         onValueChanged(model.getRow(i).getCell(context));
      }
   }

   // keep the values in sync with the cell model rows

   /**
    * {@inheritDoc}
    *
    */
   @Override
   protected void onValueChanged(BaseField valueHolder)
   {
      // A change is handled exactly like an update.
      onValueUpdated(valueHolder);
   }

   /**
    * {@inheritDoc}
    *
    */
   @Override
   protected void onValueUpdated(BaseField valueHolder)
   {
      // Values that are not a ValueRange are ignored.
      if (valueHolder instanceof DateValueTarget)
      {
         int intValue = ((DateValueTarget)valueHolder).getYear();
         int row = valueHolder.getRowIndex();
         CellRecord cellRecord = model.getRow(row);

         // A row number with no record is skipped without error.
         if (cellRecord != null)
         {
            cellRecord.setIndex(intValue);
         }
      }
   }

}
