/*
 * An income deduction variant whose standard deduction types are SINGLE and BASIC. The base class
 * reads these through getStandardTypes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class SingleBasicTypesExtended extends IncomeDeduction {
	
	private static final Logger LOG = Logger.getLogger(SingleBasicTypesExtended.class.getName());  
	private final Set<AssetDeductionType> types = new HashSet<AssetDeductionType>();

	public SingleBasicTypesExtended() {
		types.add(AssetDeductionType.SINGLE);
		types.add(AssetDeductionType.BASIC);
	}

	@Override
	protected Set<AssetDeductionType> getStandardTypes() {
		// This returns the field itself, so every caller shares the set built in the constructor.
		return types;
	}
	
}
