/*
 * Childcare deduction restricted to the STANDARD care provider type. The care deduction service
 * computes it from the globals and the child bridges built by the base class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class ChildCareDeduction extends AbstractChildServiceFunction<CareDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(ChildCareDeduction.class.getName());

    @Override
    public String getName() {
        return "childCareDeduction";
    }
    
    /**
     * Holds only STANDARD; the set is built per instance and passed unchanged to careDeduction on
     * every call.
     */
    private final Set<CareProviderType> allowedTypes = new HashSet<CareProviderType>();

    {
        allowedTypes.add(CareProviderType.STANDARD);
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
