/*
 * Implements left(string, length), returning the leading part of the string as computed by
 * StringUtils.left, with the length converted to int.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LeftFunction
extends FunctionBase {

	private final static Logger logger = Logger.getLogger(LeftFunction.class.getName());

	@Override
	public String getName() {
		return "left";
	}

	@Override
	public String getSyntax() {
		return "left(string, length)";
	}

	@Override
	protected int getMinParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

	@Override
	protected Object compute(DataContext context) {
		try {
			String str = (String) this.getParam(0).evaluate(context);
			BigDecimal length = (BigDecimal) this.getParam(1).evaluate(context);
			// A null string gives null before the length is used. A null length or wrong argument
			// types throw, which is logged and gives null; intValue drops any fraction, so 2.9
			// becomes 2.
			if (str == null) {
				return null;
			}
			return StringUtils.left(str, length.intValue());
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
			return null;
		}
	}
}
