/*
 * Computes a lump sum deduction from the revenue's allowance limit and flat base. It takes a
 * reduction base derived from the flat base, subtracts the input's further reduction factor,
 * floors the result at zero and caps it at 4200, then adds a special part on the base above
 * 111000, capped at 5600. The total is limited to the allowance, and nothing is read from the
 * service config.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class LumpSumTaxService
		extends UTCAbstractTaxCalcService<CalcConfig>
		implements LumpSumTaxContract {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public LumpSumTaxService(final ITaxRegistry registry, final CalcConfig pConfig) {
		super(registry, pConfig);
	}

	@Override
	public BigDecimal getLumpSumAmount(final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue,
									   final CalcInput input) {

		final BigDecimal lLumpSumLimit = revenue.getLumpSumAllowance();
		final BigDecimal lLumpSumBase = revenue.getLumpSumExpensesFlatBase();

		// Both parts start null; the second stays null unless the base exceeds 111000.
		BigDecimal lLumpSum1 = null;
		BigDecimal lLumpSum2 = null;

		// only calculated if both limit and base are known
		if (lLumpSumLimit != null && lLumpSumBase != null) {

			// Reduktionsgrundlage
			final BigDecimal lBase30 = DecimalMath.multiply(lLumpSumBase,
					DecimalMath.LUMP_SUM_RATE);

			// nicht unter 0 und höchstens CHF 4'200 berücksichtigen:
			lLumpSum1 = DecimalMath
					.min(DecimalMath.max(new BigDecimal(0),
							DecimalMath.subtract(lBase30,
									input.getFurtherReductionFactor())),
							new BigDecimal(4200));

			/*
			 *  Sonderreduktion auf dem CHF 111'000 übersteigenden Teil,
			 *  höchstens CHF 5'600
			 */
			if (lLumpSumBase.compareTo(new BigDecimal(111000)) > 0) {

				// For example, a base of 120000 gives an excess of 9000 times EXCESS_RATE, lowered
				// to 5600 if larger. Plain subtract is used because the base is known to be
				// non-null inside this branch.
				lLumpSum2 = DecimalMath.min(DecimalMath.multiply(
						lLumpSumBase
						.subtract(new BigDecimal(111000)),
						DecimalMath.EXCESS_RATE), new BigDecimal(5600));
			}
		}

		return DecimalMath
				.min(DecimalMath.add(lLumpSum1, lLumpSum2), // combine total lump sum
						// allowance
						lLumpSumLimit);
	}

	@Override
	public boolean requires(final IUtcId pFactorId) {

		// Any id outside these two lists returns false, and the parent is never consulted.
		if (pFactorId instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) pFactorId) {
			case LumpSumAllowance:
			case LumpSumExpensesFlatBase:
				return true;
			default:
				return false;
			}
		}

		if (pFactorId instanceof CalcFactorId) {
			switch ((CalcFactorId) pFactorId) {
			case Further:
				return true;
			default:
				return false;
			}
		}

		return false;
	}
}
