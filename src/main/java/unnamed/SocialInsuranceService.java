/*
 * Declares three social insurance calculations: a total over a set of insurance types that takes
 * no tax globals, and a per-type contribution and contribution limit that both require tax
 * globals.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface SocialInsuranceService extends IUtcService, DeductionService {
	public BigDecimal totalContribution(Set<SocialInsuranceType> insuranceTypes);
	public BigDecimal contribution(SocialInsuranceType insuranceType,IUtcTaxGlobalsCH globals);
	public BigDecimal contributionLimit(SocialInsuranceType insuranceType, IUtcTaxGlobalsCH globals);
}
