/*
 * Computes household deductions from a set of parts to include, the tax globals, the children and
 * the supported persons.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The household (social) deductions on assets and on income, by household kind.
 */
public interface AssetService extends IUtcService, DeductionService {

	public BigDecimal deduction(Set<AssetDeductionType> types, IUtcTaxGlobalsCH globals, ChildInfo[] children,
			InsurancePersonData[] supportedPersons);

	/**
	 * Takes the same inputs plus the revenue, for the deduction on income.
	 */
	public BigDecimal incomeDeduction(Set<AssetDeductionType> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue,
			ChildInfo[] children, InsurancePersonData[] supportedPersons);
}
