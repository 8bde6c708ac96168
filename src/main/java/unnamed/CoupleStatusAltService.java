/*
 * Computes nothing itself; it only reports its inputs: the five listed globals and every
 * ChildSupportInput value, through a switch whose only branch is default, so any constant of that
 * enum is required.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

public class CoupleStatusAltService extends UTCAbstractTaxCalcService<DeductionConfig>
		implements CalcMarkerService {

	public CoupleStatusAltService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			// Any other GlobalsId constant is not required.
			switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
			case ModuleType:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
				case IsCouple:
				return true;
			default:
				return false;
			}
		}
		if (id instanceof ChildSupportInput) {
			switch ((ChildSupportInput) id) {
			default:
				return true;
			}
		}
		return false;
	}
}
