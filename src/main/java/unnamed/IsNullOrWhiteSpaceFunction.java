/*
 * Tests whether the single argument is null or a string containing only whitespace.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class IsNullOrWhiteSpaceFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IsNullOrWhiteSpaceFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Object obj = this.getParam(0).evaluate(context);
			// trim strips characters up to U+0020, so "  " gives true. A non-String value fails
			// the cast, and the function returns null after logging.
			return obj == null || ((String)obj).trim().length() == 0;
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "isNullOrWhiteSpace";
	}

	@Override
	public String getSyntax() {
		return "isNullOrWhiteSpace(string)";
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
