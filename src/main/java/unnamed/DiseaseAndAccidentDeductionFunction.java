package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The deductible costs of disease and accident beyond the retention.
 */
public class DiseaseAndAccidentDeductionFunction extends AbstractTaxCalcServiceFunction<HealthCostService> {

	private static final Logger LOG = Logger.getLogger(DiseaseAndAccidentDeductionFunction.class.getName());

	private final Set<HealthCostType> types = EnumSet.of(HealthCostType.DiseaseAndAccident);

	@Override
	public String getName() {
		return "diseaseAndAccidentDeduction";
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
			return service.healthCostDeduction(types, globals, revenue, createHealthCostsBridge(2, inDataContext), HealthCostMode.Default);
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
