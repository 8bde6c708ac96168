/*
 * Child asset deduction that asks the income and asset deduction service for the STANDARD asset
 * type only. It passes the globals and the child bridges built by the child-service base class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Asset deduction for children.
 *
 */
public class ChildAssetDeduction extends AbstractChildServiceFunction<IncomeAssetDeductionService> {
	
	private static final Logger LOG = Logger.getLogger(ChildAssetDeduction.class.getName());

    @Override
    public String getName() {
        return "childAssetDeduction";
    }
    
    /**
     * Filled once per instance by the initializer below and reused on every call, so each call
     * requests the same single type.
     */
    private final Set<AssetType> allowedTypes = new HashSet<AssetType>();

    {
        allowedTypes.add(AssetType.STANDARD);
    }

    @Override
    protected Class<IncomeAssetDeductionService> serviceClass() {
        return IncomeAssetDeductionService.class;
    }


    @Override
    protected  Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, IncomeAssetDeductionService service) {
        return service.assetDeduction(allowedTypes, globals, children);
    }    

}
