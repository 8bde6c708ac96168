/*
 * Declares one calculation that derives an education phase deduction from a set of phases, tax
 * globals and any number of children.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface EducationPhaseDeductionService extends IUtcService, DeductionService {
	public BigDecimal educationPhaseDeduction(Set<EducationPhase> phases, IUtcTaxGlobalsCH globals, ChildInfo ...child);
}
