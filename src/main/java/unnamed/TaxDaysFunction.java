/*
 * Counts tax days between two dates for the tax year stored in a globals entity. bind takes the
 * tax data provider from the domain context, and setParameters captures the globals reference and
 * its store; compute needs both to have run. compute reads TaxYear, ModuleType, PeriodFrom and
 * PeriodTo, then settles the dates and the module. It passes the NP days-in-year figure for that
 * module and year to PeriodDateUtils.daysBetween.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Returns the tax days between the given dates, or within the tax period of the
 * globals if no dates are given.
 */
public class TaxDaysFunction extends FunctionBase {

	private static final Logger logger = Logger.getLogger(TaxDaysFunction.class.getName());

	/**
	 * Set in bind; stays null until bind runs.
	 */
	private ITaxDataProvider taxDataProvider;

	/**
	 * Parameter 0, captured in setParameters and used in compute to find the globals scope.
	 */
	private EntityReference globals;

	/**
	 * The entity behind the globals reference; compute reads all global values from it.
	 */
	private GlobalsStore globalsStore;

	@Override
	public String getName() {
		return "taxDays";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globals [, from, to [, canton]])";
	}

	@Override
	public void bind(DomainContext bindContext, ScopeEntity newScope) {
		super.bind(bindContext, newScope);
		Object dataProvider = bindContext.lookup("taxDataProvider");
		// instanceof is false for null, so a missing lookup also throws.
		if (!(dataProvider instanceof ITaxDataProvider))
			throw new IllegalStateException("taxDataProvider is missing");
		this.taxDataProvider = (ITaxDataProvider) dataProvider;
	}

	@Override
	public void setParameters(Expression... parameters) throws IllegalArgumentException {
		super.setParameters(parameters);
		try {
			// A failing cast on either line becomes an IllegalArgumentException.
			this.globals = (EntityReference) getParam(0);
			this.globalsStore = (GlobalsStore) globals.getEntity();
		} catch (ClassCastException cause) {
			throw new IllegalArgumentException("First param must be reference to globals interface.");
		}
		// Accepted counts are 1, 3 or 4: two parameters would give a from date without a to date.
		if (parameters.length == 2)
			throw new IllegalArgumentException("Tax period from and to dates must be provided/omitted together.");
	}

	@Override
	protected final Object compute(DataContext pcontext) {
		// Values are read in the first scope the globals reference created for this context;
		// get(0) throws if there is none.
		DataContext globalsRef = pcontext.forScope(globals.getCreatedScopes(pcontext).get(0));

		BigDecimal taxYear = (BigDecimal) globalsStore.getValue(GlobalsId.TaxYear.getKey(), globalsRef);
		// TaxYear not defined in globals
		if (taxYear == null)
			return null;
		String module = (String) globalsStore.getValue(GlobalsId.ModuleType.getKey(), globalsRef);
		final Date periodFrom = (Date) globalsStore.getValue(GlobalsId.PeriodFrom.getKey(), globalsRef);
		final Date periodTo = (Date) globalsStore.getValue(GlobalsId.PeriodTo.getKey(), globalsRef);

		// clear() resets the time fields, so both bounds are midnight in the default time zone. A
		// to date later on the last day, such as noon, counts as after yearTo and is replaced.
		Date yearFrom = startOfYear(taxYear);
		Date yearTo = endOfYear(taxYear);

		Date from;
		Date to;
		// dates given as parameters that are missing or lie outside the tax year
		// fall back to the period of the globals
		if (getParamCount() > 2) {
			from = (Date) getParam(1).evaluate(pcontext);
			to = (Date) getParam(2).evaluate(pcontext);
			// From and to are checked independently; for tax year Y, a from date in year Y-1 is
			// replaced by PeriodFrom while a valid to is kept.
			if (from == null || (yearFrom != null && from.before(yearFrom)))
				from = periodFrom;
			if (to == null || (yearTo != null && to.after(yearTo)))
				to = periodTo;
		} else {
			from = periodFrom;
			to = periodTo;
		}
		// both dates have to be defined
		if (from == null || to == null)
			return null;

		// if different module type is given, then use that
		if (getParamCount() > 3) {
			// Overrides the module from the globals; a null canton yields null instead of falling
			// back.
			module = (String) getParam(3).evaluate(pcontext);
			if (module == null)
				return null;
		}

		// intValue drops any fraction of the tax year.
		ITaxRates taxData = taxDataProvider.getTaxData(taxYear.intValue());
		if (taxData == null) {
			logger.severe("No tax data provider found for " + module + "-" + taxYear);
			return null;
		}
		// The ModuleLookup entry's ordinal picks the Module, so the two enum orders are tied
		// together.
		int ord = ModuleLookup.fromCode(module).ordinal();
		return BigDecimal.valueOf(
				PeriodDateUtils.daysBetween(from, to, taxData.getTageimJahr(Module.get(ord), Berechnungsart.NP)));
	}

	@Override
	protected int getMinParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 4;
	}

	/**
	 * Builds the first instant of the year through a Calendar in the default time zone.
	 */
	private Date startOfYear(BigDecimal yearFrom) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearFrom.intValue(), Calendar.JANUARY, 1);
		return calendar.getTime();
	}

	/**
	 * Returns midnight at the start of the last day, not its end.
	 */
	private Date endOfYear(BigDecimal yearTo) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearTo.intValue(), Calendar.DECEMBER, 31);
		return calendar.getTime();
	}
}
