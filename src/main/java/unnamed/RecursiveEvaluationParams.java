package unnamed;

public enum RecursiveEvaluationParams implements ParameterDescriptor
{
   /**
    * Inactive is the only entry whose isRequired reports false.
    */
   Inactive("inactive", ParameterDirection.INPUT, true, false),
   MaxRecursionCount("maxRecursionCount", ParameterDirection.INPUT),
   /**
    * OUTPUT_DIRECT because the rule sets and clears this flag itself as a re-entry guard.
    */
   RecursionActive("recursionActive", ParameterDirection.OUTPUT_DIRECT),
   /**
    * The fourth constructor argument makes the source and target lists repeatable. The third is
    * the optional flag that isRequired negates.
    */
   Source("source", ParameterDirection.INPUT, false, true),
   Target("target", ParameterDirection.OUTPUT_DIRECT, false, true),
   SourceTax("sourceTax", ParameterDirection.INPUT, false, true),
   TargetTax("targetTax", ParameterDirection.OUTPUT_DIRECT, false, true);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_allowMultipleEntries;
   private final boolean m_optional;

   /**
    * Two-argument entries are neither optional nor repeatable.
    */
   private RecursiveEvaluationParams(String arg, ParameterDirection nature)
   {
      this(arg, nature, false, false);
   }

   private RecursiveEvaluationParams(String arg, ParameterDirection nature, boolean optional,
         boolean allowMultipleEntries)
   {
      m_value = arg;
      m_nature = nature;
      m_optional = optional;
      m_allowMultipleEntries = allowMultipleEntries;
   }

   /**
    * Umrechnung des als String gegebenen Arguments auf das enum-Element
    */

   public static RecursiveEvaluationParams forArgumentName(String pParamName)
   {
      for (RecursiveEvaluationParams param : values())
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
      return m_allowMultipleEntries;
   }
}
