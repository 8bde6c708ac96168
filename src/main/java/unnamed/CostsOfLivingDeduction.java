package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Inserts costs of living deductions.
 *
 */
public class CostsOfLivingDeduction extends AbstractTaxCalcServiceFunction<RevenueDeductionService> {

	private static final Logger LOG = Logger.getLogger(CostsOfLivingDeduction.class.getName());       
	
    /**
     * The default type set is DEFAULT only. Subclasses change it by overriding getAllowedTypes.
     */
    private final Set<RevenueDeductionType> allowedTypes = new HashSet<RevenueDeductionType>();

    {
        allowedTypes.add(RevenueDeductionType.DEFAULT);
    }     

    @Override
    public String getName() {
        return "costsOfLivingDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, childInterface, revenueInterface, expenses [, targetCanton])";
    }


    /**
     * Return a set with all the types of costs of living deductions that should be calculated. 
     * @return a set of costs of living deduction types. Can be empty, but not <code>null</code>.
     * Returns {@link RevenueDeductionType}.DEFAULT by default.
     */
    protected Set<RevenueDeductionType> getAllowedTypes() {
        // Returns the live field, so a caller that changes the set alters every later calculation
        // of this instance.
        return allowedTypes;
    }

    @Override
    protected final Object compute(DataContext inDataContext) {        
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        // Children are read at parameter 1 and revenue at 2. This is the reverse of
        // AbstractChildRevenueFunction, which reads revenue at 1 and children at 2.
        ChildInfo[] children = createChildBridges(1, inDataContext);
        IUtcRevenue revenue = createRevenueBridge(2, inDataContext);
        // Must evaluate to a BigDecimal or null, or the cast throws ClassCastException.
        BigDecimal expenses = (BigDecimal) getParam(3).evaluate(inDataContext);
        RevenueDeductionService service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return service.revenueDeduction(getAllowedTypes(), globals, children, revenue, expenses);
        }
        return null;
    }


    @Override
    protected Class serviceClass() {
        return RevenueDeductionService.class;
    }
    
    /**
     * Four parameters are required. The targetCanton parameter is an optional fifth.
     */
    @Override
    protected int getMinParams() {
        return 4;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }
}
