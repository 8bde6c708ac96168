/*
 * Computes the third-party deduction with a cap that depends on the child's care rating. Net
 * external costs, less contributions and reimbursement and clamped at zero, are limited to the
 * rated amount from the CareDeductionProvider. That amount is first scaled by the third-party
 * factor and reduced by tax days.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Childcare relief with rating.
 */
public class ThirdPartyRatedRelief extends ChildCareDeductionService {

	public ThirdPartyRatedRelief(ITaxRegistry registry, CareDeductionProvider config) {
		super(registry, config);
	}

	/** casts the service config to the expected CareDeductionProvider */
	public CareDeductionProvider getRatedConfig() {
		return (CareDeductionProvider) super.getServiceConfig();
	}
	
	@Override
	protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal deduction = null;
		BigDecimal dTot = child.getExternalCareCosts();
		// Non-positive costs or a null factor give null.
		if (DecimalMath.compare(dTot, BigDecimal.ZERO) > 0) { // Filter rule
			final BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
			if (null != factor) {
				BigDecimal incomeH = child.getExternalCareReceivedContributions();
				BigDecimal factusfactExt = child.getThirdPartyReimbursement();
				dTot = DecimalMath.subtract(dTot, incomeH);
				dTot = DecimalMath.max(dTot, BigDecimal.ZERO);
				dTot = DecimalMath.subtract(dTot, factusfactExt);
				dTot = DecimalMath.max(dTot, BigDecimal.ZERO);
				// The cap is looked up per care rating. Example: a rated amount of 6000 with
				// factor 0.5 is 3000 before the tax-day reduction, so net costs of 4500 are
				// limited to that reduced cap.
				BigDecimal amount = getRatedConfig().getExternalCareDeduction(child.getCareRating());
				amount = DecimalMath.multiply(amount, factor);
				amount = reduceByTaxDays(taxGlobals, amount);
				dTot = DecimalMath.min(dTot, amount);
				deduction = dTot;
			}
		}
		return deduction;
	}

	/* (non-Javadoc)
	 * @see unnamed.ChildCareDeductionService#getServiceConfig()
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getRatedConfig();
	}

}
