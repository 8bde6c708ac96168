package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the functions that work on the purchases and sales of one security in the tax period
 * (argument 0: the globals; a later argument: the rows of the security's transactions).
 */
public abstract class AbstractSecurityFunction extends AbstractBridgeFunction {

	protected IUtcTaxGlobalsCH getGlobals(DataContext context) {
		return createGlobals(context);
	}

	/** The transactions in the rows that argument {@code index} refers to, in row order. */
	protected List<SecurityTransaction> getSecurityTransactions(int index, DataContext context) {
		List<SecurityTransaction> result = new ArrayList<SecurityTransaction>();
		EntityReference ref = getArgEntity(index);
		GlobalsStore definition = getArgDefinition(ref);
		for (ElementScope scope : ref.getCreatedScopes(context)) {
			result.add(new SecurityTransaction(definition, context.forScope(scope)));
		}
		return result;
	}

	/** The transactions dated within the tax period, in their order. */
	protected List<SecurityTransaction> filterTransactions(IUtcTaxGlobalsCH globals, List<SecurityTransaction> transactions) {
		List<SecurityTransaction> result = new ArrayList<SecurityTransaction>();
		for (SecurityTransaction t : transactions) {
			if (isWithinPeriod(t.getDate(), globals.getPeriodFrom(), globals.getPeriodTo())) {
				result.add(t);
			}
		}
		return result;
	}

	/**
	 * The quantity held at the end of the day: the opening balance plus the signed quantities of
	 * the transactions up to and including that day.
	 */
	protected BigDecimal balanceAt(Date day, BigDecimal openingBalance, List<SecurityTransaction> transactions) {
		BigDecimal balance = openingBalance == null ? BigDecimal.ZERO : openingBalance;
		for (SecurityTransaction t : transactions) {
			if (t.getQuantity() != null && t.getDate().compareTo(day) <= 0) {
				balance = balance.add(t.getQuantity());
			}
		}
		return balance;
	}

	/** Recomputes on a change of the tax period or of the security's transactions. */
	@Override
	protected boolean passesFilter(DataContext context, InterfaceChange change) {
		if ("securityTransactionIntf".equals(change.getInterfaceName())) {
			return true;
		}
		IUtcId id = createId(change.getInterfaceName(), change.getItemName());
		return id == IUtcTaxGlobalsCH.GlobalsId.PeriodFrom || id == IUtcTaxGlobalsCH.GlobalsId.PeriodTo;
	}

	/** Whether the date lies within from and to, both included; false if any of them is null. */
	protected boolean isWithinPeriod(Date date, Date from, Date to) {
		return date != null && from != null && to != null && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
	}
}
