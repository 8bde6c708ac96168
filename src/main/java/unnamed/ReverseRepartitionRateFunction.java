package unnamed;

import java.math.BigDecimal;

/**
 * Formula function that turns a repartition quota back into an amount: the percentage of the
 * total. Null when either is missing.
 */
public class ReverseRepartitionRateFunction extends FunctionBase {

	@Override
	public String getName() {
		return "reverseRepartitionRate";
	}

	@Override
	public String getSyntax() {
		return getName() + "(rate, total)";
	}

	@Override
	protected final Object compute(DataContext dataContext) {
		BigDecimal rate = (BigDecimal) getParam(0).evaluate(dataContext);
		BigDecimal total = (BigDecimal) getParam(1).evaluate(dataContext);
		if (rate == null || total == null) {
			return null;
		}
		// amount = total * rate % / 100
		return DecimalMath.divide(DecimalMath.multiply(total, rate), DecimalMath.HUNDRED);
	}

	@Override
	protected int getMinParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
