/*
 * Expression function that gives a BusinessDeductionService the calculation's globals, a revenue
 * bridge built from the parameter at index 1 and the business bridges built from index 2, and
 * returns the service's deduction. It takes three or four parameters. When no service is found it
 * returns null, and any throwable is logged as a warning and also yields null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The deduction when both spouses earn an income (or one works in the other's business).
 */
public class DualIncomeDeductionFunction extends AbstractTaxCalcServiceFunction<BusinessDeductionService> {

	private static final Logger LOG = Logger.getLogger(DualIncomeDeductionFunction.class.getName());

	@Override
	public String getName() {
		return "dualIncomeDeduction";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, revenueIntf, businessIntf [, targetCanton])";
	}

	@Override
	protected Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			IUtcRevenue revenue = createRevenueBridge(1, inDataContext);
			// The globals are passed to the service lookup, so they must be created before it.
			BusinessDeductionService service = findService(serviceClass(), inDataContext, globals);
			if (service == null) {
				return null;
			}
			return service.businessDeduction(globals, revenue, createBusinessBridges(2, inDataContext));
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

	@Override
	protected Class<BusinessDeductionService> serviceClass() {
		return BusinessDeductionService.class;
	}

	@Override
	protected int getMinParams() {
		return 3;
	}

	@Override
	protected int getMaxParams() {
		return 4;
	}
}
