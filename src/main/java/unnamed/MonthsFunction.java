/*
 * Implements months(start, end) by casting both arguments to Date and delegating to
 * PeriodDateUtils.monthsBetween. Nothing is caught here, so a cast failure or an exception thrown
 * there reaches the caller.
 */
package unnamed;

import java.util.Date;
import java.util.logging.Logger;

public class MonthsFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(MonthsFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		Date start = (Date) this.getParam(0).evaluate(context);
		Date end = (Date) this.getParam(1).evaluate(context);
		return PeriodDateUtils.monthsBetween(start, end);
	}

	@Override
	public String getName() {
		return "months";
	}

	@Override
	public String getSyntax() {
		return "months(start, end)";
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}
}
