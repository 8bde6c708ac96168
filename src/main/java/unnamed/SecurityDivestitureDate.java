/*
 * Finds when a holding ended. If the balance at the period end, which balanceAt computes from the
 * opening balance and the filtered transactions, is null or zero, it returns the date of the last
 * filtered transaction; otherwise it returns null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

public class SecurityDivestitureDate extends AbstractSecurityFunction {
  private static final Logger LOG = Logger.getLogger(SecurityDivestitureDate.class.getName());
  
  @Override
  public String getName() {
    return "securityDivestitureDate";
  }
  
  @Override
  public String getSyntax() {
    return getName() + "(globals, openingBalance, securityTransactionIntf)";
  }
  
  @Override
  protected final Object compute(DataContext inDataContext) {
    IUtcTaxGlobalsCH globals = getGlobals(inDataContext);
    // balanceAt is evaluated at the period end, so without one the result is null.
    if(globals.getPeriodTo() == null) {
      return null;
    }
    BigDecimal openingBalanceQty = (BigDecimal) getParam(1).evaluate(inDataContext);
    List<SecurityTransaction> securityTransactions = filterTransactions(globals, getSecurityTransactions(2, inDataContext));
    if(securityTransactions.size() == 0) {
      return null;
    }
    BigDecimal balanceQty = balanceAt(globals.getPeriodTo(), openingBalanceQty, securityTransactions);
    // A remaining nonzero balance means no divestiture date; a null balance is treated like zero.
    if(balanceQty != null && DecimalMath.compare(balanceQty, BigDecimal.ZERO) != 0) {
      return null;
    }
    SecurityTransaction lastTransaction = securityTransactions.get(securityTransactions.size()-1);
    
    return lastTransaction.getDate();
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
