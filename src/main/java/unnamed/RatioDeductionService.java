/*
 * Replaces only the deduction hook: the CareDeductionProvider's supported-person deduction is run
 * through reduceByTaxDays, capped with the person's amount, then multiplied by the inherited
 * share, which is ONE or null.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class RatioDeductionService extends PersonSupportDeductionService {

	private static final Logger LOG = Logger.getLogger(RatioDeductionService.class.getName());

	public RatioDeductionService(ITaxRegistry registry, CareDeductionProvider model) {
		super(registry, model);
	}

	public CareDeductionProvider getRatioDeductionConfig() {
		// super is needed because this class's getServiceConfig delegates here.
		return (CareDeductionProvider) super.getServiceConfig();
	}

	@Override
	public BigDecimal computePersonSupportDeduction(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal deductionAmount = reduceByTaxDays(globals, getRatioDeductionConfig().getSupportedPersonDeduction());
		// Here the cap comes before the share, the reverse of ChildDeductionService.
		deductionAmount = DecimalMath.cap(personData.getAmount(), deductionAmount);
		deductionAmount = DecimalMath.multiply(deductionAmount, personSupportEligibleShare(globals, personData));
		return deductionAmount;
	}

	@Override
	public DeductionConfig getServiceConfig() {
		return getRatioDeductionConfig();
	}

}
