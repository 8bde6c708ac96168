/*
 * Tests whether the single argument evaluates to null or to BigDecimal zero.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IsEmptyOrZeroFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IsEmptyOrZeroFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Object obj = this.getParam(0).evaluate(context);
			// BigDecimal.equals also compares scale, so 0 matches but 0.00 does not. A
			// non-BigDecimal value gives false, and an exception gives null.
			return obj == null || BigDecimal.ZERO.equals(obj);
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "isEmptyOrZero";
	}

	@Override
	public String getSyntax() {
		return "isEmptyOrZero(value)";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}
}
