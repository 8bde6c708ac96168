/*
 * Computes a health cost deduction as a formula function. compute builds the tax globals, a
 * revenue bridge from parameter 1 and a health cost bridge from parameter 2. It then finds the
 * HealthCostService for the globals and hands it the kinds of cost and the retention mode fixed in
 * the subclass constructor. A missing service, or any failure, yields null, and failures are
 * logged.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The deductible health costs of the given kinds beyond the retention: the base of the health
 * deduction functions, which differ in their name, the kinds of cost and the retention mode.
 */
public abstract class HealthCostDeductionFunction extends AbstractTaxCalcServiceFunction<HealthCostService> {

	private static final Logger LOG = Logger.getLogger(HealthCostDeductionFunction.class.getName());

	private final String name;

	private final HealthCostMode mode;

	private final Set<HealthCostType> types;

	protected HealthCostDeductionFunction(String name, HealthCostMode mode, HealthCostType first, HealthCostType... rest) {
		this.name = name;
		this.mode = mode;
		// EnumSet.of needs at least one kind, which the separate first parameter guarantees;
		// repeated kinds collapse into one.
		this.types = EnumSet.of(first, rest);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, revenueIntf, healthCostsIntf [, targetCanton])";
	}

	@Override
	protected Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			IUtcRevenue revenue = createRevenueBridge(1, inDataContext);
			HealthCostService service = findService(serviceClass(), inDataContext, globals);
			if (service == null) {
				return null;
			}
			return service.healthCostDeduction(types, globals, revenue, createHealthCostsBridge(2, inDataContext), mode);
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

	@Override
	protected Class<HealthCostService> serviceClass() {
		return HealthCostService.class;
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
