/*
 * Returns the number of tax days in a year for one module type, as a BigDecimal. bind supplies the
 * tax data provider, and setParameters captures the globals reference and store that compute
 * reads. compute takes TaxYear and ModuleType from the globals, lets an optional second parameter
 * replace the module, then returns the NP days-in-year value for that module and year.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class TaxDaysInYearFunction extends FunctionBase {

	private static final Logger logger = Logger.getLogger(TaxDaysInYearFunction.class.getName());

	/**
	 * Assigned in bind; compute relies on it being set first.
	 */
	private ITaxDataProvider taxDataProvider;

	private EntityReference globals;

	private GlobalsStore globalsStore;

	@Override
	public String getName() {
		return "taxDaysInYear";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globals [, canton])";
	}

	@Override
	public void bind(DomainContext bindContext, ScopeEntity newScope) {
		super.bind(bindContext, newScope);
		Object dataProvider = bindContext.lookup("taxDataProvider");
		// A null lookup also fails instanceof and throws.
		if (!(dataProvider instanceof ITaxDataProvider))
			throw new IllegalStateException("taxDataProvider is missing");
		this.taxDataProvider = (ITaxDataProvider) dataProvider;
	}

	@Override
	public void setParameters(Expression... parameters) throws IllegalArgumentException {
		super.setParameters(parameters);
		try {
			// Parameter 0 must be a reference to a globals entity; a cast failure becomes an
			// IllegalArgumentException.
			this.globals = (EntityReference) getParam(0);
			this.globalsStore = (GlobalsStore) globals.getEntity();
		} catch (ClassCastException cause) {
			throw new IllegalArgumentException("First param must be reference to globals interface");
		}
	}

	@Override
	protected final Object compute(DataContext pcontext) {
		// Only the first scope created by the globals reference is consulted.
		DataContext globalsRef = pcontext.forScope(globals.getCreatedScopes(pcontext).get(0));

		BigDecimal taxYear = (BigDecimal) globalsStore.getValue(GlobalsId.TaxYear.getKey(), globalsRef);
		// TaxYear not defined in globals
		if (taxYear == null)
			return null;

		String module = (String) globalsStore.getValue(GlobalsId.ModuleType.getKey(), globalsRef);

		// if different module type is given, then use that
		if (getParamCount() > 1) {
			// The parameter replaces the module even when it evaluates to null.
			module = (String) getParam(1).evaluate(pcontext);
		}

		// use module type and tax year to find tax days in year
		ITaxRates taxData = taxDataProvider.getTaxData(taxYear.intValue());
		// The ordinal of the looked-up entry selects the Module by position, tying the two enum
		// orders together.
		int ord = ModuleLookup.fromCode(module).ordinal();
		return BigDecimal.valueOf(taxData.getTageimJahr(Module.get(ord), Berechnungsart.NP));
	}

	@Override
	protected int getMinParams() {
		// Valid calls take the globals alone or the globals plus a canton.
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
