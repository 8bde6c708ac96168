/*
 * An asset deduction variant whose allowed deduction types are SINGLE and BASIC. The base class
 * reads these through getAllowedTypes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class SingleBasicTypes extends AbstractAssetDeduction {
	
	private static final Logger LOG = Logger.getLogger(SingleBasicTypes.class.getName());  
	private final Set<AssetDeductionType> types = new HashSet<AssetDeductionType>();

	public SingleBasicTypes() {
		types.add(AssetDeductionType.SINGLE);
		types.add(AssetDeductionType.BASIC);
	}

	@Override
	protected Set<AssetDeductionType> getAllowedTypes() {
		// This returns the field itself, so the same set instance is handed out on every call.
		return types;
	}
}
