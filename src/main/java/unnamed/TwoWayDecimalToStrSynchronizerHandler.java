package unnamed;

import java.math.BigDecimal;

/**
 * Keeps a decimal (first) and its text (second) in step. A text that is no number gives no
 * decimal (null).
 */
public class TwoWayDecimalToStrSynchronizerHandler extends TwoWaySynchronizerHandler {

	@Override
	protected Object toSecond(Object firstValue) {
		return firstValue instanceof BigDecimal ? ((BigDecimal) firstValue).toPlainString() : null;
	}

	@Override
	protected Object toFirst(Object secondValue) {
		if (secondValue == null || secondValue.toString().trim().isEmpty())
			return null;
		try {
			return new BigDecimal(secondValue.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
