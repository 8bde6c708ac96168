/*
 * Asset deduction that requests the COUPLE and BASIC types instead of the single STANDARD type of
 * AbstractAssetDeduction.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class CoupleAndBasicAssetDeduction extends AbstractAssetDeduction {
	
	private static final Logger LOG = Logger.getLogger(CoupleAndBasicAssetDeduction.class.getName());
	
    /**
     * This set hides the parent's field; compute uses it only because getAllowedTypes is
     * overridden.
     */
    private final Set<AssetDeductionType> allowedTypes = new HashSet<AssetDeductionType>();

    {
        allowedTypes.add(AssetDeductionType.COUPLE);
        allowedTypes.add(AssetDeductionType.BASIC);
    }

    @Override
    protected Set<AssetDeductionType> getAllowedTypes() {
        return allowedTypes;
    }
}
