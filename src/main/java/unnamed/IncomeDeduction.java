/*
 * Computes the household (social) deduction on income as a formula function. compute builds the
 * globals, a revenue bridge from parameter 1, child bridges from parameter 2 and supported-person
 * bridges from parameter 3. It then finds the AssetService for the globals and asks it for the
 * income deduction of the types getStandardTypes returns. A missing service or any failure gives
 * null, and failures are logged.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The household (social) deduction on income: the income sibling of AbstractAssetDeduction. The
 * subclasses name the parts they ask for through getStandardTypes.
 */
public class IncomeDeduction extends AbstractTaxCalcServiceFunction<AssetService> {

	private static final Logger LOG = Logger.getLogger(IncomeDeduction.class.getName());

	/**
	 * Holds only STANDARD; getStandardTypes returns this set itself, so a caller that changes it
	 * changes every later computation of this instance.
	 */
	private final Set<AssetDeductionType> standardTypes = new HashSet<AssetDeductionType>();

	{
		standardTypes.add(AssetDeductionType.STANDARD);
	}

	@Override
	public String getName() {
		return "incomeDeduction";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, revenueIntf, childIntf, supportedPersonsIntf [, targetCanton])";
	}

	protected Set<AssetDeductionType> getStandardTypes() {
		return standardTypes;
	}

	/**
	 * compute is final, so subclasses vary only the deduction types, not how parameters are read.
	 */
	@Override
	protected final Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			IUtcRevenue revenue = createRevenueBridge(1, inDataContext);
			ChildInfo[] children = createChildBridges(2, inDataContext);
			InsurancePersonData[] supportedPersons = createSupportedPersonBridges(3, true, inDataContext);
			AssetService service = findService(serviceClass(), inDataContext, globals);
			if (service == null) {
				return null;
			}
			return service.incomeDeduction(getStandardTypes(), globals, revenue, children, supportedPersons);
		} catch (Throwable t) {
			// Any Throwable from the bridges or the service is logged and turned into a null
			// value.
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

	@Override
	protected Class<AssetService> serviceClass() {
		return AssetService.class;
	}

	@Override
	protected int getMinParams() {
		return 3;
	}

	@Override
	protected int getMaxParams() {
		return 5;
	}
}
