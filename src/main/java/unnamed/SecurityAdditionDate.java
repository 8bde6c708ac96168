/*
 * Finds the date a security was added. When there is no opening balance (null or zero), it returns
 * the date of the first transaction kept by filterTransactions; otherwise it returns null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

public class SecurityAdditionDate extends AbstractSecurityFunction {
  private static final Logger LOG = Logger.getLogger(SecurityAdditionDate.class.getName());
  
  @Override
  public String getName() {
    return "securityAdditionDate";
  }
  
  @Override
  public String getSyntax() {
    return getName() + "(globals, openingBalance, securityTransactionIntf)";
  }
  
  @Override
  protected final Object compute(DataContext inDataContext) {
    IUtcTaxGlobalsCH globals = getGlobals(inDataContext);
    BigDecimal openingBalanceQty = (BigDecimal) getParam(1).evaluate(inDataContext);
    // A nonzero opening balance ends here with null; null and zero both count as no opening
    // balance.
    if(openingBalanceQty != null && DecimalMath.compare(openingBalanceQty, BigDecimal.ZERO) != 0) {
      return null;
    }
    List<SecurityTransaction> securityTransactions = filterTransactions(globals, getSecurityTransactions(2, inDataContext));
    // If no transaction survives the filter, the result is also null.
    if(securityTransactions.size() == 0) {
      return null;
    }
    // The first element is taken in the order filterTransactions returns; no sorting happens here.
    return securityTransactions.get(0).getDate();
  }

  @Override
  protected int getMinParams() {
    return 3;
  }

  @Override
  protected int getMaxParams() {
    return 3;
  }
}
