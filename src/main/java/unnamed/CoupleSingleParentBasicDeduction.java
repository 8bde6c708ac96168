/*
 * Income deduction that supplies the COUPLE, SINGLE_PARENT and BASIC asset deduction types through
 * getStandardTypes. These are the same three types CoupleSingleParentBasicAssetDeduction uses for
 * the asset deduction.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class CoupleSingleParentBasicDeduction extends IncomeDeduction {
	
	private static final Logger LOG = Logger.getLogger(CoupleSingleParentBasicDeduction.class.getName());
	
    private final Set<AssetDeductionType> allowedTypes = new HashSet<AssetDeductionType>();

    {
        allowedTypes.add(AssetDeductionType.COUPLE);
        allowedTypes.add(AssetDeductionType.SINGLE_PARENT);
        allowedTypes.add(AssetDeductionType.BASIC);
    }

	@Override
	protected Set<AssetDeductionType> getStandardTypes() {
		return allowedTypes;
	}
}
