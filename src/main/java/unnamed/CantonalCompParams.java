package unnamed;

/**
 * Parameter descriptors for the cantonal compensation rule, looked up by name through
 * forArgumentName. None of the entries is repeatable, because every constructor path ends with
 * list set to false.
 */
enum CantonalCompParams implements ParameterDescriptor
{
   REPCC("repCantComm", Nature.INPUT),
   REPCC_CANTON("repCantComm.canton", Nature.INPUT),
   REPCC_REV("repCantComm.revenue", Nature.INPUT),
   REPCC_REV_NETREVENUE("repCantComm.revenue.netRevenue", Nature.INPUT),
   REPCC_REV_COMP("repCantComm.revenue.cantonalComp", Nature.OUTPUT),
   REPCC_REV_COMP_LOSS("repCantComm.revenue.cantonalComp.loss", Nature.OUTPUT),
   REPCC_REV_COMP_LOSSRATE("repCantComm.revenue.cantonalComp.lossRate", Nature.OUTPUT),
   REPCC_REV_COMP_PROFIT("repCantComm.revenue.cantonalComp.profit", Nature.OUTPUT),
   REPCC_REV_COMP_PROFITRATE("repCantComm.revenue.cantonalComp.profitRate", Nature.OUTPUT),
   REPCC_REV_COMP_COMP("repCantComm.revenue.cantonalComp.compensation", Nature.OUTPUT),
   TOTALS("cantonalCompTotals", Nature.OUTPUT),
   TOTALS_CANTON("cantonalCompTotals.canton", Nature.OUTPUT),
   TOTALS_LOSS("cantonalCompTotals.loss", Nature.OUTPUT),
   TOTALS_PROFIT("cantonalCompTotals.profit", Nature.OUTPUT),
   TOTALS_CLEARABLELOSS("cantonalCompTotals.clearableLoss", Nature.OUTPUT),
   ACTIVE_STATE("activeState", Nature.OUTPUT, true);

   private final String m_value;
   private final Nature m_nature;
   private final boolean m_optional;
   private final boolean m_list;

   private CantonalCompParams(String arg, Nature nature, boolean optional, boolean list)
   {
      m_value = arg;
      m_nature = nature;
      m_list = list;
      m_optional = optional;
   }
   
   private CantonalCompParams(String arg, Nature nature, boolean optional)
   {
      // Delegates with list set to false. ACTIVE_STATE is the only entry that passes the optional
      // flag explicitly.
      this(arg, nature, optional, false);
   }
   
   private CantonalCompParams(String arg, Nature nature)
   {
      // Defaults optional to true for OUTPUT entries and false for INPUT entries. isRequired
      // returns this flag, so every output here reports true.
      this(arg, nature, nature == Nature.OUTPUT, false);
   }
   
   /**
    * Umrechnung des als String gegebenen Arguments auf das
    * enum-Element
    */

   public static CantonalCompParams forArgumentName(String pParamName)
   {
      // Linear scan with an exact, case-sensitive match. A null name never matches, so it throws
      // as well.
      for (CantonalCompParams param : values())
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
      return m_optional;
   }

   @Override
   public boolean isRepeatable()
   {
      return m_list;
   }
}
