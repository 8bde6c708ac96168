/*
 * Asset deduction that overrides getAllowedTypes, so compute passes COUPLE, SINGLE_PARENT and
 * BASIC to the asset service instead of STANDARD.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class CoupleSingleParentBasicAssetDeduction extends AbstractAssetDeduction {
	
	private static final Logger LOG = Logger.getLogger(CoupleSingleParentBasicAssetDeduction.class.getName());
	
    /**
     * As a HashSet, it gives the three types no defined order toward the service.
     */
    private final Set<AssetDeductionType> allowedTypes = new HashSet<AssetDeductionType>();

    {
        allowedTypes.add(AssetDeductionType.COUPLE);
        allowedTypes.add(AssetDeductionType.SINGLE_PARENT);
        allowedTypes.add(AssetDeductionType.BASIC);
    }

    @Override
    protected Set<AssetDeductionType> getAllowedTypes() {
        return allowedTypes;
    }
}
