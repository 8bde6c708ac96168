/*
 * Tells whether the date in argument 1 lies within the period of the globals in argument 0, bounds
 * included. It is recomputed only when PeriodFrom or PeriodTo changes.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.Date;
import java.util.logging.Logger;

public class DateInsideTaxPeriodFunction extends AbstractBridgeFunction {

	private static final Logger logger = Logger.getLogger(DateInsideTaxPeriodFunction.class.getName());

	@Override
	public String getName() {
		return "dateInsideTaxPeriod";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globals, date)";
	}

	@Override
	protected Object compute(final DataContext context) {

		final IUtcTaxGlobalsCH globals = createGlobals(context);

		final Date periodFrom = globals.getPeriodFrom();
		final Date periodTo = globals.getPeriodTo();

		// An unset period bound yields null rather than false, and so does an unset date below.
		if ((periodFrom == null) || (periodTo == null)) {
			return null;
		}

		// A non-Date argument throws ClassCastException, which is not caught here.
		final Date date = (Date) getParam(1).evaluate(context);
		if (date == null) {
			return null;
		}

		return isInsidePeriod(date, periodFrom, periodTo);
	}

	/**
	 * Both ends are compared inclusively, so a date equal to periodFrom or periodTo gives
	 * compareTo 0 and counts as inside; any null argument gives false.
	 */
	protected boolean isInsidePeriod(final Date date,
			final Date periodFrom, final Date periodTo) {
		return ((date != null) &&
		        (periodFrom != null) &&
		        (periodTo != null) &&
		        (date.compareTo(periodFrom) >= 0) &&
		        (date.compareTo(periodTo) <= 0));
	}

	@Override
	protected boolean passesFilter(final DataContext context,
			final InterfaceChange change) {
		final IUtcId id = createId(change.getInterfaceName(), change.getItemName());
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
				case PeriodFrom:
				case PeriodTo:
					return true;
			}
		}

		return false;
	}

	@Override
	protected int getMinParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
