/*
 * Base for functions that use the insurance deduction service and take four or five parameters. It
 * also maps identifier types for children, supported persons and insurance expenses to their own
 * id lookups.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.util.logging.Logger;

/**
 * Base class for functions dealing with a person
 *
 */
public abstract class AbstractPersonFunction extends AbstractTaxCalcServiceFunction<InsuranceDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(AbstractPersonFunction.class.getName());

    @Override
    protected int getMinParams() {
        return 4;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }

    @Override
    protected Class<InsuranceDeductionService> serviceClass() {
        return InsuranceDeductionService.class;
    }


    /**
     * Each known type string selects its own findId lookup; any other type, including null, goes
     * to the superclass mapping.
     */
    @Override
    protected IUtcId createId(String inType, String inId) {
        if("child".equals(inType)) {
            return ChildValues.findId(inId);
        }
        else if("supportedPerson".equals(inType)) {
            return DependentValues.findId(inId);
        }
        else if("insuranceExpensesIntf".equals(inType)) {
            return InsuranceExpensesValues.findId(inId);
        }
        else { 
            return super.createId(inType, inId);
        }
    }
}
