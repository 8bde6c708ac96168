package unnamed;

public enum ConditionalResetParams implements ParameterDescriptor
{
   /**
    * INPUT only. This rule reads the condition and never writes it back.
    */
   condition("condition", Nature.INPUT),
   /**
    * Repeatable, so any number of targets can be bound and reset together.
    */
   target("target", Nature.OUTPUT_DIRECT, true);

   private final String m_value;
   private final Nature m_nature;
   private final boolean m_allowMultipleEntries;

   private ConditionalResetParams(String arg, Nature nature)
   {
      this(arg, nature, false);
   }

   private ConditionalResetParams(String arg, Nature nature,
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
   public Nature getDirection()
   {
      return m_nature;
   }

   @Override
   public boolean isRequired()
   {
      // Always false, whichever entry is asked.
      return false;
   }

   @Override
   public boolean isRepeatable()
   {
      return m_allowMultipleEntries;
   }
}
