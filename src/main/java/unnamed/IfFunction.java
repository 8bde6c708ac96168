/*
 * Implements the expression language's conditional. It evaluates the first parameter and, only
 * when that is exactly Boolean.TRUE, evaluates and returns the second parameter; otherwise it
 * returns the third parameter if one was given, else null.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class IfFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(IfFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			Object o = this.getParam(0).evaluate(context);
			// Boolean.TRUE.equals rejects null and non-Boolean values, so a null condition or the
			// string "true" takes the false branch.
			if (Boolean.TRUE.equals(o)) {
				return this.getParam(1).evaluate(context);
			}
			else {
				// only return param(2) if it exists
				if (this.getParamCount() > 2) {
					return this.getParam(2).evaluate(context);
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
		return "if";
	}

	@Override
	public void onChange(Object dependant, DataContext context, SourceInfo event) {
		super.onChange(dependant, context, event);
	}

	@Override
	public String getSyntax() {
		return "if(condition, trueValue[, falseValue])";
	}

	@Override
	public int getMinParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 3;
	}
}
