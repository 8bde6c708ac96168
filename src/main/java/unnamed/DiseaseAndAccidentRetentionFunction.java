/*
 * Computes the retention on disease and accident costs as an expression function. It builds the
 * tax globals and a revenue bridge from the data context, finds the HealthCostService for those
 * globals and asks it for the health cost limit in this function's mode. Subclasses reuse this by
 * passing their own name and mode to the protected constructor.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The retention on the costs of disease and accident (the part of the revenue that is not deductible),
 * in the given retention mode.
 */
public class DiseaseAndAccidentRetentionFunction extends AbstractTaxCalcServiceFunction<HealthCostService> {

	private static final Logger LOG = Logger.getLogger(DiseaseAndAccidentRetentionFunction.class.getName());

	private final String name;

	private final HealthCostMode mode;

	public DiseaseAndAccidentRetentionFunction() {
		this("diseaseAndAccidentRetention", HealthCostMode.Default);
	}

	protected DiseaseAndAccidentRetentionFunction(String name, HealthCostMode mode) {
		this.name = name;
		this.mode = mode;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, revenueIntf [, targetCanton])";
	}

	@Override
	protected Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			IUtcRevenue revenue = createRevenueBridge(1, inDataContext);
			HealthCostService service = findService(serviceClass(), inDataContext, globals);
			// With no service for these globals, the function yields null instead of a number.
			if (service == null) {
				return null;
			}
			return service.healthCostLimit(revenue, mode);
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
		// These bounds match getSyntax: both interfaces are required and the target canton is
		// optional.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
