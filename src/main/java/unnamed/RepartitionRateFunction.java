package unnamed;

import java.math.BigDecimal;

/**
 * Formula function that returns the share of an amount in a total as a percentage, as the
 * intercantonal repartition states its quotas. Null when the total is missing or zero.
 */
public class RepartitionRateFunction extends FunctionBase {

	@Override
	public String getName() {
		return "repartitionRate";
	}

	@Override
	public String getSyntax() {
		return getName() + "(amount, total)";
	}

	@Override
	protected final Object compute(DataContext dataContext) {
		BigDecimal amount = (BigDecimal) getParam(0).evaluate(dataContext);
		BigDecimal total = (BigDecimal) getParam(1).evaluate(dataContext);
		if (amount == null || total == null || DecimalMath.compare(total, BigDecimal.ZERO) == 0) {
			return null;
		}
		// rate % = amount / total * 100
		return DecimalMath.divide(DecimalMath.multiply(amount, DecimalMath.HUNDRED), total);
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
