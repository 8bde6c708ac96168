package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Asset deduction for the types returned by {@link #getAllowedTypes()}.
 * 
 *
 */
public class AbstractAssetDeduction extends AbstractTaxCalcServiceFunction<AssetService> {
    
	private static final Logger LOG = Logger.getLogger(AbstractAssetDeduction.class.getName());
	
    /**
     * Each instance owns this set. Subclasses that need other types override getAllowedTypes, and
     * this STANDARD-only set is then not used.
     */
    private final Set<AssetDeductionType> allowedTypes = new HashSet<AssetDeductionType>();

    {
        allowedTypes.add(AssetDeductionType.STANDARD);
    }    
    
    @Override
    public String getName() {
        return "assetDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsIntf, childIntf, supportedPersonsIntf [, targetCanton])";
    }


    /**
     * Return a set with all the types of asset deductions that should be calculated. 
     * @return a set of asset deduction types. Can be empty, but not <code>null</code>.
     * Returns {@link AssetDeductionType}.STANDARD by default.
     */
    protected Set<AssetDeductionType> getAllowedTypes() {
        // Returns the live field, so a caller that changes the set alters every later calculation
        // of this instance.
        return allowedTypes;
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        // Any Throwable, errors included, is logged as a warning and turned into null. A failure
        // in this deduction therefore never escapes compute.
        try {
			IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
			ChildInfo[] children = createChildBridges(1, inDataContext); 
			// Passes true here, unlike AbstractSupportedPersonFunction, which passes false for the
			// same call.
			InsurancePersonData[] supportedPersons = createSupportedPersonBridges(2, true, inDataContext);
			AssetService service = findService(serviceClass(), inDataContext, globals);
			if(service == null) {
				return null;
			}
			return service.deduction(getAllowedTypes(), globals, children, supportedPersons);
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Unexpected", t);
			return null;
		}
    }

    @Override
    protected Class serviceClass() {
        return AssetService.class;
    }
    
    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }
}
