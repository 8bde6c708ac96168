/*
 * Computes the third-party deduction as net external care costs without any cap: costs less
 * received contributions and then reimbursement, each step clamped at zero. The third-party factor
 * only decides whether a value is produced and never scales it. Config must be a UriDeductions, as
 * the constructor requires and getBaseConfig casts.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Third-party care deduction without a maximum amount.
 */
public class ThirdPartyBaseRelief extends ChildCareDeductionService {

	public ThirdPartyBaseRelief(ITaxRegistry registry, UriDeductions config) {
		super(registry, config);
	}

	public UriDeductions getBaseConfig() {
		return (UriDeductions) super.getServiceConfig();
	}

	/* (non-Javadoc)
	 * @see unnamed.ChildCareDeductionService#thirdPartyDeduction(com.beltavia.utc.calc.core.IUtcTaxGlobalsCH, unnamed.ChildInfo)
	 */
	@Override
	protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		BigDecimal deduction = null;
		BigDecimal dTot = child.getExternalCareCosts();
		// Non-positive costs return null. Example: costs 9000, contributions 3000 and
		// reimbursement 1000 give a deduction of 5000.
		if (DecimalMath.compare(dTot, BigDecimal.ZERO) > 0) { // Filter rule
			// the factor only decides whether the calculation is performed
			final BigDecimal factor = factorByCareType(CareProviderType.THIRD_PARTY, taxGlobals, child);
			if (null != factor) {
				final BigDecimal incomeH = child.getExternalCareReceivedContributions();
				BigDecimal factusfactExt = child.getThirdPartyReimbursement();
				dTot = DecimalMath.subtract(dTot, incomeH);
				dTot = DecimalMath.max(dTot, BigDecimal.ZERO);
				dTot = DecimalMath.subtract(dTot, factusfactExt);
				dTot = DecimalMath.max(dTot, BigDecimal.ZERO);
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
		return getBaseConfig();
	}
	
}
