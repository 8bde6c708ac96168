/*
 * Pass-through debugging function: it evaluates its argument, logs the value with the current
 * scope id and the dependant (or this expression's text), and returns the value unchanged.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogInfoFunction extends FunctionBase {

	private static final Logger logger = Logger.getLogger(LogInfoFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Object obj = this.getParam(0).evaluate(context);
			logger.info("value: " + obj + ", scope: " + (context != null ? context.getScopeId() : "??") + " " + (this.getDependant() != null ? this.getDependant() : this.toText()));
			return obj;
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
			return null;
		}
	}

	@Override
	public String getName() {
		return "logInfo";
	}

	@Override
	public String getSyntax() {
		return "logInfo(expression)";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}
	
	@Override
	public String toText() {
			// Shows the wrapped expression's text instead of the call itself, so the log names
			// what is being traced.
			if (this.getParam(0) != null) {
				return this.getParam(0).toText();
			}
			return super.toText();
	}
}
