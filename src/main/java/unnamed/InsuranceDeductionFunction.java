package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The insurance premiums and savings interests, at most the deduction of the household (basic amount, children, supported persons).
 */
public class InsuranceDeductionFunction extends AbstractPersonFunction {

	private static final Logger LOG = Logger.getLogger(InsuranceDeductionFunction.class.getName());

	private final Set<InsuranceType> types = EnumSet.noneOf(InsuranceType.class);

	public InsuranceDeductionFunction() {
		types.add(InsuranceType.STANDARD);
	}

	@Override
	public String getName() {
		return "insuranceDeduction";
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
			return service.insuranceDeductionWithExpenses(types, globals, children, supportedPersons, createInsuranceExpensesBridge(3, inDataContext));
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}
}
