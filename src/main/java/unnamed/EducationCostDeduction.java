/*
 * Education cost deduction for children. The education phase deduction service computes it for the
 * STANDARD phase, using the globals and child bridges from the child-service base class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class EducationCostDeduction extends AbstractChildServiceFunction<EducationPhaseDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(EducationCostDeduction.class.getName());

    /**
     * Only STANDARD is requested; the set is built per instance and passed unchanged to
     * educationPhaseDeduction on every call.
     */
    private final Set<EducationPhase> allowedTypes = new HashSet<EducationPhase>();
    
    {
        allowedTypes.add(EducationPhase.STANDARD);
    }


    @Override
    public String getName() {
        return "educationCostDeduction";
    }


    @Override
    protected Class<EducationPhaseDeductionService> serviceClass() {
        return EducationPhaseDeductionService.class;
    }


    @Override
    protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, EducationPhaseDeductionService service) {
        return service.educationPhaseDeduction(allowedTypes, globals, children);
    }
}
