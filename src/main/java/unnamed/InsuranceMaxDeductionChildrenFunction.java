package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The children's part of the maximum insurance deduction.
 */
public class InsuranceMaxDeductionChildrenFunction extends AbstractPersonFunction {

	private static final Logger LOG = Logger.getLogger(InsuranceMaxDeductionChildrenFunction.class.getName());

	private final Set<InsuranceType> types = EnumSet.noneOf(InsuranceType.class);

	public InsuranceMaxDeductionChildrenFunction() {
		types.add(InsuranceType.CHILDREN);
	}

	@Override
	public String getName() {
		return "insuranceMaxDeductionChildren";
	}

	@Override
	public String getSyntax() {
		return getName() + "(globalsIntf, childIntf, supportedPersonIntf, insuranceExpensesIntf [, targetCanton])";
	}

	@Override
	protected Object compute(DataContext inDataContext) {
		try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			ChildInfo[] children = createChildBridges(1, inDataContext);
			InsurancePersonData[] supportedPersons = createSupportedPersonBridges(2, true, inDataContext);
			InsuranceDeductionService service = findService(serviceClass(), inDataContext, globals);
			if (service == null) {
				return null;
			}
			return service.insuranceDeduction(types, globals, children, supportedPersons);
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}
}
