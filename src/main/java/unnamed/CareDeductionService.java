/*
 * Declares two care deduction calculations, both taking tax globals and any number of children:
 * one takes a set of care provider types, the other a single type.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface CareDeductionService extends IUtcService, DeductionService {
	public BigDecimal careDeduction(Set<CareProviderType> types,IUtcTaxGlobalsCH globals, ChildInfo... info);
	public BigDecimal careDeductionFor(CareProviderType type,IUtcTaxGlobalsCH globals, ChildInfo... info);
}
