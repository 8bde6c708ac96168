/*
 * Calculation function for a person's fire service deduction: compute builds the tax globals and a
 * personal revenue bridge from the data context, finds the PersonalRevenueService for those
 * globals and returns the deduction it works out.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tax-free part of a person's fire service pay.
 */
public class FireserviceIncomeDeductionFunction extends AbstractTaxCalcServiceFunction<PersonalRevenueService> {

	private static final Logger LOG = Logger.getLogger(FireserviceIncomeDeductionFunction.class.getName());

	@Override
	public String getName() {
		return "fireserviceIncomeDeduction";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, personalRevenueIntf [, targetCanton])";
	}

	@Override
	protected Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			IUtcPersonalRevenue revenue = createPersonalRevenueBridge(1, inDataContext);
			PersonalRevenueService service = findService(serviceClass(), inDataContext, globals);
			// When no service is found for these globals, the function yields null instead of
			// failing.
			if (service == null) {
				return null;
			}
			return service.personalRevenueDeduction(globals, revenue);
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

	@Override
	protected Class<PersonalRevenueService> serviceClass() {
		return PersonalRevenueService.class;
	}

	@Override
	protected int getMinParams() {
		return 2;
	}

	/**
	 * Together with getMinParams, this allows two or three arguments, the third being the optional
	 * target canton.
	 */
	@Override
	protected int getMaxParams() {
		return 3;
	}
}
