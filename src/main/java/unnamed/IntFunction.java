/*
 * Implements int(value) by casting the single argument to BigDecimal and returning
 * DecimalMath.truncate of it. Unlike most sibling functions, it catches no exceptions, so a cast
 * failure reaches the caller.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class IntFunction
extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IntFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		BigDecimal val = (BigDecimal)this.getParam(0).evaluate(context);
		return DecimalMath.truncate(val);
	}

	@Override
	public String getName() {
		return "int";
	}

	@Override
	public String getSyntax() {
		return "int(value)";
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
