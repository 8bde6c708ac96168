/*
 * Declares income and asset calculations for children: an income deduction over a set of education
 * phases with revenue, an income factor for one phase, an asset deduction over a set of asset
 * types, and an asset factor. Each takes tax globals and any number of children.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface IncomeAssetDeductionService extends IUtcService, DeductionService {

	public BigDecimal incomeDeduction(Set<EducationPhase> phases, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo ...child);
	public BigDecimal incomeFactor(EducationPhase phase, IUtcTaxGlobalsCH globals, ChildInfo... child);
	public BigDecimal assetDeduction(Set<AssetType> assetTypes, IUtcTaxGlobalsCH globals, ChildInfo... child);
	public BigDecimal assetFactor(IUtcTaxGlobalsCH globals, ChildInfo... child);
	
}
