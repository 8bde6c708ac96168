/*
 * Declares which inputs the child-care fee calculation needs. These are the module type, period,
 * tax year and couple flag among the global ids, plus every ChildSupportInput value.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

public class ChildCareFeeService extends UTCAbstractTaxCalcService<DeductionConfig> implements MovementMarkerService {
	
	public ChildCareFeeService(final ITaxRegistry registry, final DeductionConfig cfg) {
		super(registry, cfg);
	}

	@Override
	public boolean requires(final IUtcId paramId) {
		// Global ids not listed, and any id of another type, are reported as not required.
		if(paramId instanceof IUtcTaxGlobalsCH.GlobalsId) {
			final IUtcTaxGlobalsCH.GlobalsId param = (IUtcTaxGlobalsCH.GlobalsId) paramId;
			switch(param) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			case IsCouple:
				return true;
			default:
				return false;
			}
		}
		
		if(paramId instanceof ChildSupportInput) {
			final ChildSupportInput param = (ChildSupportInput) paramId;
			// The switch holds only a default branch, so every ChildSupportInput value is
			// required.
			switch(param) {
			default:
				return true;
			}
		}
		
		return false;
	}

}
