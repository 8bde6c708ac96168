/*
 * Describes the reset-trigger parameters: a direct bidirectional trigger, which the rule reads and
 * then clears, and a direct-output target that may have multiple entries. Unknown names throw
 * IllegalArgumentException.
 */
package unnamed;

public enum ResetTriggerParams implements ParameterDescriptor
{
   /**
    * The trigger is bidirectional because ResetTriggeredTargetsRule writes null back to it after
    * use.
    */
   trigger("trigger", ParameterDirection.BIDI_DIRECT),
   /**
    * The third argument is allowMultipleEntries, which makes target repeatable.
    */
   target("target", ParameterDirection.OUTPUT_DIRECT, true);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_allowMultipleEntries;

   private ResetTriggerParams(String arg, ParameterDirection nature)
   {
      this(arg, nature, false);
   }
   
   private ResetTriggerParams(String arg, ParameterDirection nature,
         boolean allowMultipleEntries)
   {
      m_value = arg;
      m_nature = nature;
      m_allowMultipleEntries = allowMultipleEntries;
   }
   
   /**
    * Umrechnung des als String gegebenen Arguments auf das
    * enum-Element
    */

   public static ResetTriggerParams forArgumentName(String pParamName)
   {
      for (ResetTriggerParams param : values())
      {
         if (param.m_value.equals(pParamName))
         {
            return param;
         }
      }
      throw new IllegalArgumentException("Unknown argument name: " + pParamName);
   }

   @Override
   public ParameterDirection getDirection()
   {
      return m_nature;
   }

   @Override
   public boolean isRequired()
   {
      // Reports false for both entries.
      return false;
   }

   @Override
   public boolean isRepeatable()
   {
      return m_allowMultipleEntries;
   }
}
