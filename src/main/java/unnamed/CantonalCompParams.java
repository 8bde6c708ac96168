/*
 * Describes the parameters of a cantonal compensation rule. Each constant maps a dotted argument
 * name, which addresses a nested field, to a direction, an optional flag and a repeatable flag.
 * The rule engine resolves names through forArgumentName, which scans the constants linearly and
 * throws IllegalArgumentException for an unknown name. No constant sets the list flag, so
 * isRepeatable is false for all of them.
 */
package unnamed;

enum CantonalCompParams implements ParameterDescriptor
{
   /**
    * INPUT entries built with the two-argument constructor get optional false, so isRequired
    * reports true for them.
    */
   REPCC("repCantComm", ParameterDirection.INPUT),
   REPCC_CANTON("repCantComm.canton", ParameterDirection.INPUT),
   REPCC_REV("repCantComm.revenue", ParameterDirection.INPUT),
   REPCC_REV_NETREVENUE("repCantComm.revenue.netRevenue", ParameterDirection.INPUT),
   REPCC_REV_COMP("repCantComm.revenue.cantonalComp", ParameterDirection.OUTPUT),
   REPCC_REV_COMP_LOSS("repCantComm.revenue.cantonalComp.loss", ParameterDirection.OUTPUT),
   REPCC_REV_COMP_LOSSRATE("repCantComm.revenue.cantonalComp.lossRate", ParameterDirection.OUTPUT),
   REPCC_REV_COMP_PROFIT("repCantComm.revenue.cantonalComp.profit", ParameterDirection.OUTPUT),
   REPCC_REV_COMP_PROFITRATE("repCantComm.revenue.cantonalComp.profitRate", ParameterDirection.OUTPUT),
   REPCC_REV_COMP_COMP("repCantComm.revenue.cantonalComp.compensation", ParameterDirection.OUTPUT),
   TOTALS("cantonalCompTotals", ParameterDirection.OUTPUT),
   TOTALS_CANTON("cantonalCompTotals.canton", ParameterDirection.OUTPUT),
   TOTALS_LOSS("cantonalCompTotals.loss", ParameterDirection.OUTPUT),
   TOTALS_PROFIT("cantonalCompTotals.profit", ParameterDirection.OUTPUT),
   TOTALS_CLEARABLELOSS("cantonalCompTotals.clearableLoss", ParameterDirection.OUTPUT),
   /**
    * Passing true explicitly gives the same result that the two-argument constructor would give an
    * OUTPUT entry.
    */
   ACTIVE_STATE("activeState", ParameterDirection.OUTPUT, true);

   private final String m_value;
   private final ParameterDirection m_nature;
   private final boolean m_optional;
   /**
    * Only the four-argument constructor could set this flag, and every constant reaches it with
    * false.
    */
   private final boolean m_list;

   private CantonalCompParams(String arg, ParameterDirection nature, boolean optional, boolean list)
   {
      m_value = arg;
      m_nature = nature;
      m_list = list;
      m_optional = optional;
   }
   
   private CantonalCompParams(String arg, ParameterDirection nature, boolean optional)
   {
      this(arg, nature, optional, false);
   }
   
   private CantonalCompParams(String arg, ParameterDirection nature)
   {
      // Defaults optional to true for OUTPUT entries and false for INPUT entries. isRequired
      // returns the negation of this flag, so every output here reports false.
      this(arg, nature, nature == ParameterDirection.OUTPUT, false);
   }
   
   /**
    * Umrechnung des als String gegebenen Arguments auf das
    * enum-Element
    */

   public static CantonalCompParams forArgumentName(String pParamName)
   {
      // Matching is exact and case-sensitive, and the first match wins. The argument names here
      // are unique.
      for (CantonalCompParams param : values())
      {
         if (param.m_value.equals(pParamName))
         {
            return param;
         }
      }
      // A null name also ends here, because equals(null) is false for every entry.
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
      // This is the negation of m_optional. For example, REPCC_CANTON is required and TOTALS_LOSS
      // is not.
      return !m_optional;
   }

   @Override
   public boolean isRepeatable()
   {
      return m_list;
   }
}
