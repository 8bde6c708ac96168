/*
 * Returns the larger of two BigDecimal arguments via DecimalMath.max. A non-BigDecimal argument
 * fails its cast, which is logged and gives null.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MaxFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(MaxFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			BigDecimal o1 = (BigDecimal) this.getParam(0).evaluate(context);
			BigDecimal o2 = (BigDecimal) this.getParam(1).evaluate(context);
			// Null arguments are passed to DecimalMath.max as they are, so how a null compares is
			// decided there.
			return DecimalMath.max(o1, o2);
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "max";
	}

	@Override
	public String getSyntax() {
		return "max(value1, value2)";
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}
}
