/*
 * Income deduction for children. It takes globals, revenue and child interfaces through the
 * child-revenue base class and asks the income and asset deduction service for the STANDARD
 * education phase.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Inserts income deductions for each child.
 *
 */
public class ChildDeduction extends AbstractChildRevenueFunction<IncomeAssetDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(ChildDeduction.class.getName());		

    @Override
    public String getName() {
        return "childDeduction";
    }

    /**
     * Only STANDARD is requested; the set is filled per instance and reused for each
     * incomeDeduction call.
     */
    private final Set<EducationPhase> allowedTypes = new HashSet<EducationPhase>();

    {
        allowedTypes.add(EducationPhase.STANDARD);
    }
    
    @Override
    protected Class<IncomeAssetDeductionService> serviceClass() {
        return IncomeAssetDeductionService.class;
    }


    @Override
    protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo[] children, IncomeAssetDeductionService service) {
        return service.incomeDeduction(allowedTypes, globals, revenue, children);
    }

}
