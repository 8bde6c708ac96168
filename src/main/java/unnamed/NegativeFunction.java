/*
 * Returns the negative part of a number: the value itself if it is below zero, otherwise zero.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NegativeFunction
extends FunctionBase {

	private final static Logger logger = Logger.getLogger(NegativeFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Object param1 = this.getParam(0).evaluate(context);
			if (param1 != null) {
				BigDecimal bd = (BigDecimal)param1;
				// compareTo ignores scale, so -0.00 counts as zero and gives BigDecimal.ZERO. For
				// example, -5 gives -5 and 3 gives 0.
				return bd.compareTo(BigDecimal.ZERO) < 0 ? bd : BigDecimal.ZERO;
			}
			else {
				// For null input the optional second argument decides: TRUE gives 0, and anything
				// else or no second argument gives null.
				if (this.getParamCount() > 1) {
					Boolean treatNullAsZero = (Boolean)this.getParam(1).evaluate(context);
					if (Boolean.TRUE.equals(treatNullAsZero)) {
						return BigDecimal.ZERO;
					}
					else {
						return null;
					}
				}
			}
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "negative";
	}

	@Override
	public String getSyntax() {
		return "negative(value, [treatNullValueAsZero = false])";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}
}
