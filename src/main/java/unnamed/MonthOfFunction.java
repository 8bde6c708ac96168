/*
 * Returns the calendar month of a Date argument as a BigDecimal from 1 to 12, or null for a null
 * or non-Date argument.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MonthOfFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(MonthOfFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Date o = (Date) this.getParam(0).evaluate(context);
			if (o == null) {
				return null;
			}
			else {
				// Calendar.getInstance uses the default time zone, so the month is read in local
				// time; a date in January gives 1.
				Calendar cal = Calendar.getInstance();
				cal.setTime(o);
				return new BigDecimal(cal.get(Calendar.MONTH) + 1); // note 0 based!
			}
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "monthOf";
	}

	@Override
	public String getSyntax() {
		return "monthOf(date)";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}
}
