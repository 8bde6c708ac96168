/*
 * Childcare deduction for the THIRD_PARTY provider type only. Otherwise it matches
 * ChildCareDeduction, using the same care deduction service and child bridges.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Child care deduction for care by third parties.
 *
 */
public class ChildCareExternalDeduction extends AbstractChildServiceFunction<CareDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(ChildCareExternalDeduction.class.getName());

    @Override
    public String getName() {
        return "childCareExternalDeduction";
    }
    
    /**
     * The single THIRD_PARTY entry is the only difference from ChildCareDeduction, which passes
     * STANDARD to the same careDeduction call.
     */
    private final Set<CareProviderType> allowedTypes = new HashSet<CareProviderType>();

    {
        allowedTypes.add(CareProviderType.THIRD_PARTY);
    }

    @Override
    protected Class<CareDeductionService> serviceClass() {
        return CareDeductionService.class;
    }


    @Override
    protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, CareDeductionService service) {
        return service.careDeduction(allowedTypes, globals, children);
    }

}
