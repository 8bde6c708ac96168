package unnamed;

public enum ArrayCopyParams implements ParameterDescriptor
{
   condition("condition", ParameterDirection.INPUT),
   array("array", ParameterDirection.INPUT),
   source("array.source", ParameterDirection.INPUT),
   /**
    * Only target passes optional true, and isRequired reports the negation of that flag. Source and target address
    * fields inside each array element.
    */
   target("array.target", ParameterDirection.OUTPUT, true);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_optional;

   private ArrayCopyParams(String arg, ParameterDirection nature)
   {
      this(arg, nature, false);
   }

   private ArrayCopyParams(String arg, ParameterDirection nature,
         boolean optional)
   {
      m_value = arg;
      m_nature = nature;
      m_optional = optional;
   }

   /**
    * Umrechnung des als String gegebenen Arguments auf das enum-Element
    */

   public static ArrayCopyParams forArgumentName(String pParamName)
   {
      for (ArrayCopyParams param : values())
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
      return !m_optional;
   }

   @Override
   public boolean isRepeatable()
   {
      // Never repeatable. Every entry is a single binding.
      return false;
   }
}
