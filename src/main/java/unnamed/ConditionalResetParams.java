/*
 * Describes the two parameters of the conditional reset rule: an input condition and a
 * direct-output target that may have multiple entries. Unknown names throw
 * IllegalArgumentException.
 */
package unnamed;

public enum ConditionalResetParams implements ParameterDescriptor
{
   condition("condition", ParameterDirection.INPUT),
   /**
    * The third argument here is allowMultipleEntries, not an optional flag, so target becomes
    * repeatable.
    */
   target("target", ParameterDirection.OUTPUT_DIRECT, true);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_allowMultipleEntries;

   private ConditionalResetParams(String arg, ParameterDirection nature)
   {
      this(arg, nature, false);
   }

   private ConditionalResetParams(String arg, ParameterDirection nature,
         boolean allowMultipleEntries)
   {
      m_value = arg;
      m_nature = nature;
      m_allowMultipleEntries = allowMultipleEntries;
   }

   /**
    * Umrechnung des als String gegebenen Arguments auf das enum-Element
    */

   public static ConditionalResetParams forArgumentName(String pParamName)
   {
      for (ConditionalResetParams param : values())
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
      // Reports false for both entries, whatever their direction.
      return false;
   }

   @Override
   public boolean isRepeatable()
   {
      return m_allowMultipleEntries;
   }
}
