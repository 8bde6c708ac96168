package unnamed;

/**
 * Descriptors for the rep-object balancer. The nested cantonal list is reached through
 * getChildArray.
 */
public enum RepObjectsParams implements ParameterDescriptor
{
   commonRepObjects("commonRepObjects", ParameterDirection.BIDI),
   cantonal("cantonal", ParameterDirection.INPUT),
   cantonalRepObjects("cantonal.repObjects", ParameterDirection.BIDI);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_optional;
   private final boolean m_list;

   private RepObjectsParams(String arg, ParameterDirection nature, boolean optional, boolean list)
   {
      m_value = arg;
      m_nature = nature;
      m_list = list;
      m_optional = optional;
   }

   private RepObjectsParams(String arg, ParameterDirection nature)
   {
      // Optional is true only for OUTPUT entries, and none exist here, so isRequired is true for
      // all. isRepeatable is always false.
      this(arg, nature, nature == ParameterDirection.OUTPUT, false);
   }

   /**
    * Umrechnung des als String gegebenen Arguments auf das enum-Element
    */

   public static RepObjectsParams forArgumentName(String pParamName)
   {
      // Exact, case-sensitive match. An unknown or null name throws IllegalArgumentException.
      for (RepObjectsParams param : values())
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
      return m_list;
   }
}
