/*
 * An asset deduction variant that allows the SINGLE, SINGLE_PARENT and BASIC deduction types. The
 * base class reads them through getAllowedTypes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class SingleParentBasicTypes extends AbstractAssetDeduction {
	
	private static final Logger LOG = Logger.getLogger(SingleParentBasicTypes.class.getName());  
	private final Set<AssetDeductionType> types = new HashSet<AssetDeductionType>();

	public SingleParentBasicTypes() {
		types.add(AssetDeductionType.SINGLE);
		types.add(AssetDeductionType.SINGLE_PARENT);		
		types.add(AssetDeductionType.BASIC);
	}

	@Override
	protected Set<AssetDeductionType> getAllowedTypes() {
		// This returns the same set instance that the constructor filled, never a new one.
		return types;
	}

}
