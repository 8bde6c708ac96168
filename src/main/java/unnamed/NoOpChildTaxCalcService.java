package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * The parental revenue service of a module that grants no child support deduction: every amount
 * is null and nothing is required.
 */
public class NoOpChildTaxCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements ParentalRevenueService {

	public NoOpChildTaxCalcService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		return false;
	}

	@Override
	public BigDecimal baseAmount(IUtcTaxGlobalsCH globals, ChildInfo... child) {
		return null;
	}

	@Override
	public BigDecimal reducedAmount(IUtcTaxGlobalsCH globals, ChildInfo... child) {
		return null;
	}

	@Override
	public BigDecimal maximumAmount(IUtcTaxGlobalsCH globals, ChildInfo... child) {
		return null;
	}
}
