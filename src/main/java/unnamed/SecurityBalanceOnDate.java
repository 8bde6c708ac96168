/*
 * Computes the quantity of a security held on a given day. When an opening balance or any filtered
 * transaction exists, balanceAt derives the quantity from them. Otherwise balanceOn falls back to
 * the face value quantity, bounded by addition and divestiture dates inside the tax period. A null
 * from either path becomes zero.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class SecurityBalanceOnDate extends AbstractSecurityFunction {
  static final Logger LOG = Logger.getLogger(SecurityBalanceOnDate.class.getName());
  
  @Override
  public String getName() {
    return "securityBalanceOnDate";
  }
  
  @Override
  public String getSyntax() {
    return getName() + "(globals, day, faceValueQuantity, addition, divestiture, openingBalance, securityTransactionIntf)";
  }
  
  @Override
  protected final Object compute(DataContext inDataContext) {
    IUtcTaxGlobalsCH globals = getGlobals(inDataContext);
    Date day = (Date) getParam(1).evaluate(inDataContext);
    // Without a day or a complete tax period the result is null, not zero.
    if(day == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
      return null;
    }
    BigDecimal faceValueQuantity = (BigDecimal) getParam(2).evaluate(inDataContext);
    Date addition = (Date) getParam(3).evaluate(inDataContext);
    Date divestiture = (Date) getParam(4).evaluate(inDataContext);
    BigDecimal openingBalanceQty = (BigDecimal) getParam(5).evaluate(inDataContext);
    List<SecurityTransaction> securityTransactions = filterTransactions(globals, getSecurityTransactions(6, inDataContext));
    BigDecimal balanceQty = null;
    // Example: a null opening balance with two filtered transactions still takes the balanceAt
    // path; the face value is used only when both are absent.
    if (openingBalanceQty != null || securityTransactions.size() > 0) {
      balanceQty = balanceAt(day, openingBalanceQty, securityTransactions);
    }
    else {
      balanceQty = balanceOn(globals, day, faceValueQuantity, addition, divestiture);
    }
    return DecimalMath.defaultValue(balanceQty, BigDecimal.ZERO);
  }

  /**
   * Balance from the face value quantity, limited by the addition and divestiture dates
   * that lie within the tax period.
   */
  private BigDecimal balanceOn(IUtcTaxGlobalsCH globals, Date day, BigDecimal faceValueQuantity, Date addition, Date divestiture) {
    Date from = globals.getPeriodFrom();
    Date to = globals.getPeriodTo();
    // A missing face value or a day outside the period gives null, which compute turns into zero.
    if (faceValueQuantity == null || !isWithinPeriod(day, from, to)) {
      return null;
    }
    // Dates outside the period are set to null, so they impose no bound.
    if (isWithinPeriod(addition, from, to)) {
      addition = addition;
    } else {
      addition = null;
    }
    if (isWithinPeriod(divestiture, from, to)) {
      divestiture = divestiture;
    } else {
      divestiture = null;
    }
    // Example: an addition on day 10 asked about day 5 gives null, and a divestiture before the
    // day does likewise. A day equal to either date keeps the face value.
    if (addition != null && addition.compareTo(day) > 0) {
      return null;
    }
    if (divestiture != null && divestiture.compareTo(day) < 0) {
      return null;
    }
    return faceValueQuantity;
  }

  @Override
  protected int getMinParams() {
    return 7;
  }

  @Override
  protected int getMaxParams() {
    return 7;
  }
}
