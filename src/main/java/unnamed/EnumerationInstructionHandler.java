package unnamed;

import com.beltavia.app.tool.Disposable;

import java.util.logging.Logger;

/**
 * Resolves enumeration instructions of an element into options of the report node data.
 */
class EnumerationInstructionHandler implements ElementVisitor, Disposable
{
   /**
    * Common logger.
    */
   private static final Logger logger = Logger.getLogger(EnumerationInstructionHandler.class.getName());

   private BoundComponent source;


   /**
    * Constructor
    * @param dataStore       the data store the source will be attached to
    * @param source          the source visited by this handler
    */
   public EnumerationInstructionHandler(DataStore dataStore, BoundComponent source)
   {
      this.source = source;
      // Registered under the source's group and element keys; dispose clears only the source, not
      // this registration.
      register(dataStore);
   }


   /**
    * {@inheritDoc}
    */
   public void dispose()
   {
      source = null;
   }

   /**
    * Registers this handler for the source at the data store.
    */
   public void register(DataStore dataStore)
   {
      dataStore.addVisitor(source.getGroupKey(), source.getElementKey(), this);
   }


   /**
    * @param reportNodeData     report data which will receive options
    * @param column             the column receiving the options
    * @param element            the element which might control the options
    * @param scope              scope
    *
    * @return reportNodeData
    */
   public ReportNodeData appendOptions(ReportNodeData reportNodeData, Column column, ValueEntity element,
      DataContext scope)
   {
      // Existing options are reused; the cast expects any stored ComboOptions data to be
      // EnumerationData.
      EnumerationData enumData = (EnumerationData)reportNodeData.getData(ComboOptions.class);

      if (enumData == null)
      {
         enumData = new EnumerationData();
      }

      Object value = element.getValue(scope, "enumeration-instructions");

      // The instruction text is the element's "enumeration-instructions" value; a null parse
      // result clears the entries.
      EnumerationInstructions instructions = EnumerationInstructions.parse((String)value);

      if (instructions == null)
      {   // if instructions are void we want the options to be void too
         enumData.setEntries(null, null);
      }
      else
      {
         // enumerate all values and use labels and values
         EnumerationUtil.fill(enumData, instructions.getStart(), instructions.getEnd(), true,
            instructions.getStep(), instructions.getFormat());

         // append percent signs to the labels
         appendPercentSigns(enumData.getLabels());
      }

      // add enumerationData and return
      reportNodeData.putData(ComboOptions.class, enumData);

      // Runs after the options are stored, so it changes only the node's value, not the labels.
      appendPercentIfMissing(reportNodeData);

      return reportNodeData;
   }

   /**
    * Appends a percent sign to each non-empty value that has none.
    *
    * @param values
    */
   private static void appendPercentSigns(String[] values)
   {
      for (int i = 0; i < values.length; ++i)
      {
         // Null or empty labels and labels already ending in % stay as they are, e.g. "5" becomes
         // "5%".
         if (StringUtils.isNotEmpty(values[i]) && !StringUtils.endsWith(values[i], '%'))
         {
            values[i] = values[i] + '%';
         }
      }
   }


   /**
    * Handles a special case for percent values.
    * @param reportNodeData
    */
   private void appendPercentIfMissing(ReportNodeData reportNodeData)
   {
      Object value = reportNodeData.getValue();

      if (value instanceof String)
      {
         String text = (String)value;

         // Non-string values, empty text and text already ending in % are left unchanged.
         if (!StringUtils.endsWith(text, '%'))
         {
            if (StringUtils.isNotEmpty(text))
            {
               if (text.endsWith(".0"))
               {
                  // A trailing ".0" is removed before the sign is added, e.g. "7.0" becomes "7%".
                  text = text.substring(0, text.length() - 2);
               }
               reportNodeData.setValue(text + "%");
            }
         }
      }
   }
}
