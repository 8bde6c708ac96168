package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Service implementation whose asset factor equals the standard income factor.
 */
public class ChildAssetFactorService extends ChildAllowanceCalc {

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public ChildAssetFactorService(ITaxRegistry registry, DeductionConfig pars) {
		super(registry, pars);
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	public AdditionalDeductionConfig getConfig() {
		// The constructor accepts any DeductionConfig, but this cast only succeeds if that config
		// is an AdditionalDeductionConfig.
		return (AdditionalDeductionConfig) super.getServiceConfig();
	}

		
	/**
	 * Unlike the services that check isMinorChild, this asset factor is the STANDARD income factor
	 * for minors and adults alike.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		return incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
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
