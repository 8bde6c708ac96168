/*
 * Declares which inputs the half-rate child-care calculation needs. These are the module type,
 * period, tax year, couple and single-household flags among the global ids, and every
 * ChildSupportInput value. The single-household flag is the only difference from the plain fee
 * service.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class HalfRateChildCareService extends UTCAbstractTaxCalcService<DeductionConfig> implements MovementMarkerService {
	private static final BigDecimal HALF_RATE = new BigDecimal("0.5");
	
	public HalfRateChildCareService(final ITaxRegistry registry, final DeductionConfig halfRateCfg) {
		super(registry, halfRateCfg);
	}

	@Override
	public boolean requires(final IUtcId paramId) {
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
			// Only this service among the shown ones also asks for the single-household flag.
			case IsSingleHousehold:
				return true;
			default:
				return false;
			}
		}
		
		if(paramId instanceof ChildSupportInput) {
			// The switch holds only a default branch, so every ChildSupportInput value is
			// required.
			final ChildSupportInput param = (ChildSupportInput) paramId;
			switch(param) {
			default:
				return true;
			}
		}
		
		return false;
	}
}
