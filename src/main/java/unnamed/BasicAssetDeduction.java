/*
 * Income deduction limited to the BASIC asset deduction type, which it supplies by overriding
 * getStandardTypes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class BasicAssetDeduction extends IncomeDeduction {
	
	private static final Logger LOG = Logger.getLogger(BasicAssetDeduction.class.getName());
	
    private final Set<AssetDeductionType> allowedTypes = new HashSet<AssetDeductionType>();

    {
        allowedTypes.add(AssetDeductionType.BASIC);
    }
 
	@Override
	protected Set<AssetDeductionType> getStandardTypes() {
		return allowedTypes;
	}
}
