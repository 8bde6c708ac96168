/*
 * Converts the argument's toString form to upper case using the default locale, so non-string
 * values are accepted too; null stays null.
 */
package unnamed;

import java.util.logging.Logger;

public class UpperCaseFunction
extends FunctionBase {

	private final static Logger logger = Logger.getLogger(UpperCaseFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		Object s = this.getParam(0).evaluate(context);
		return s != null ? s.toString().toUpperCase() : null;
	}

	@Override
	public String getName() {
		return "upperCase";
	}

	@Override
	public String getSyntax() {
		return "upperCase(string)";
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
