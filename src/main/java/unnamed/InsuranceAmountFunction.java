package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An insurance amount of the household for the given kinds (basic amount, children, supported
 * persons): the base of the insurance functions, which differ in their name, the kinds and the
 * amount they ask the service for (by default the maximum deduction).
 */
public abstract class InsuranceAmountFunction extends AbstractPersonFunction {

	private static final Logger LOG = Logger.getLogger(InsuranceAmountFunction.class.getName());

	private final String name;

	private final Set<InsuranceType> types;

	protected InsuranceAmountFunction(String name, InsuranceType first, InsuranceType... rest) {
		this.name = name;
		this.types = EnumSet.of(first, rest);
	}

	@Override
	public String getName() {
		return name;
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
			return amount(service, types, globals, children, supportedPersons, inDataContext);
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
	}

	/**
	 * The amount the service gives for the kinds: the maximum deduction, unless a function asks for
	 * another one.
	 */
	protected BigDecimal amount(InsuranceDeductionService service, Set<InsuranceType> types, IUtcTaxGlobalsCH globals,
			ChildInfo[] children, InsurancePersonData[] supportedPersons, DataContext inDataContext) {
		return service.insuranceDeduction(types, globals, children, supportedPersons);
	}
}
