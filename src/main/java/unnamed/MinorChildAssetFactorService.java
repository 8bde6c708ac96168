package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Service implementation to deliver the asset factor for minor children.
 */
public class MinorChildAssetFactorService extends ChildAllowanceCalc {
	private static final Logger logger = Logger.getLogger(MinorChildAssetFactorService.class.getName());

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public MinorChildAssetFactorService(ITaxRegistry registry, SchaffhausenModule pars) {
		super(registry, pars);
	}

	/**
	 * Initialize the service by delegating to the superclass.
	 */
	@Override
	public void initService() {
		super.initService();
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	public SchaffhausenModule getConfig() {
		// The constructor only accepts a SchaffhausenModule, so this cast holds as long as the
		// superclass returns the config it was given.
		return (SchaffhausenModule) super.getServiceConfig();
	}


	/**
	 * Return the asset factor for one minor child. It is derived from the income
	 * factor; a partial factor is replaced by the full factor if the child has a
	 * non-zero income factor, and by null otherwise.
	 * 
	 * @param globals     the global parameters of the assessment.
	 * @param cProps the relevant entry of a child.
	 * @return the asset factor, or null if the child is not a minor.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo cProps) {
		// Only minor children get an asset factor. For adults it is null, not zero.
		if (isMinorChild(globals, cProps)) {
			BigDecimal one = incomeFactor(EducationPhase.STANDARD, globals, cProps);
			// Null, zero and one are returned unchanged. Any other value counts as partial.
			if (one==null || one.signum()==0 || one.compareTo(BigDecimal.ONE)==0) {
				return one;
			}
			// is set to a situational or prorated one.
			BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class)
					.incomeFactor(globals, cProps);
			// A partial factor becomes FULL_FACTOR if the income factor is non-null and not zero,
			// otherwise null. The asset factor is therefore never partial.
			return (incomeFactor != null && incomeFactor.signum() != 0 ? FULL_FACTOR : null);
		} else {
			return null;
		}
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getConfig();
	}
	
}
