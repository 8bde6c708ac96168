/*
 * Counts active workdays inside the globals period by passing the period bounds, start and end
 * dates, active flag and optional day counts to DateUtils.activeWorkdays. It is recomputed only
 * when PeriodFrom or PeriodTo of the globals changes.
 */
package unnamed;

import com.beltavia.utc.domain.utils.DateUtils;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class ActiveWorkdaysFunction extends AbstractBridgeFunction {

	private final static Logger logger = Logger.getLogger(ActiveWorkdaysFunction.class.getName());

	/**
	 * Checks, if {@code value} is a list of dates and converts it to a date array, otherwise just encloses the date
	 */
	private Date [] toDates(final Object value)
	{
		Date [] result;
		// A null value is not a List, so it becomes a one-element array holding null; list
		// elements that are not Dates throw ClassCastException.
		if (value instanceof List)
		{
			final List<?> dates = (List<?>) value;
			result = new Date[dates.size()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = (Date) dates.get(i);
			}
		}
		else
		{
			result = new Date[] { (Date) value };
		}
		return result;
	}

	@Override
	protected final Object compute(final DataContext context) {

		final IUtcTaxGlobalsCH globals = createGlobals(context);

		final Date[] starts = toDates(getParam(1).evaluate(context));

		final Date[] ends = toDates(getParam(2).evaluate(context));


		// When omitted the flag is true; when supplied, only Boolean.TRUE counts, so null or the
		// String "true" gives false.
		final boolean active = getParamCount() > 3 ? Boolean.TRUE.equals(getParam(3).evaluate(context)) : true;

		// Omitted day counts are passed as null to DateUtils. A value that is not a
		// BigDecimal throws ClassCastException.
		final BigDecimal daysInYear = getParamCount() > 4 ? (BigDecimal) getParam(4).evaluate(context)
				: null;

		final BigDecimal daysInMonth = getParamCount() > 5 ? (BigDecimal) getParam(5).evaluate(context)
				: null;

		return DateUtils.activeWorkdays(daysInYear, daysInMonth,
				globals.getPeriodFrom(),
				globals.getPeriodTo(),
				starts, ends, active);

	}

	@Override
	public String getName() {
		return "activeWorkdays";
	}

	@Override
	public String getSyntax() {

		return "activeWorkdays(globalsIntf, starts, ends [, active [, daysInYear [, daysInMonth]]])";
	}

	@Override
	public int getMinParams() {
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 6;
	}

	/**
	 * Any other change, including unknown interface names for which createId returns null, is
	 * filtered out.
	 */
	@Override
	protected boolean passesFilter(final DataContext context,
								   final InterfaceChange change) {
		final IUtcId id = createId(change.getInterfaceName(), change.getItemName());
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
		{
			switch ((IUtcTaxGlobalsCH.GlobalsId) id)
			{
			case PeriodFrom :
			case PeriodTo :
				return true;
			}
		}

		return false;
	}


}
