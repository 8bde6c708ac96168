/*
 * Joins the evaluated parts after the first parameter into one string, placing the text of the
 * first parameter (the glue) between them. A part that is a List contributes each of its elements
 * in order.
 */
package unnamed;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ImplodeFunction extends FunctionBase {

	private final static Logger logger = Logger.getLogger(ImplodeFunction.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		try {
			StringBuilder result = new StringBuilder();
			String glue = StringUtils.asString(this.getParam(0).evaluate(context));
			for (int i = 1; i < this.getParamCount(); i++) {
				Object paramValue = this.getParam(i).evaluate(context);
				if (paramValue instanceof List) {
					for (Object object : (List<?>) paramValue) {
						String value = StringUtils.asString(object);
						if (StringUtils.isBlank(value)) {
							continue;
						}
						// Glue goes only between appended values, never before the first one, and
						// blank values are skipped entirely. For example, glue "-" with parts "a",
						// "" and ["b","c"] yields "a-b-c".
						if (result.length() != 0) {
							result.append(glue);
						}
						result.append(value);
					}
				}
				else {
					String text = StringUtils.asString(paramValue);
					if (StringUtils.isBlank(text)) {
						continue;
					}
					if (result.length() != 0) {
						result.append(glue);
					}
					result.append(text);
				}
			}
			// Returns null rather than an empty string when every part was blank or no parts were
			// given.
			return result.length() > 0 ? result.toString() : null;
		}
		catch (Exception ex) {
			logger.log(Level.WARNING, "unexpected", ex);
			return null;
		}
	}

	@Override
	public String getName() {
		return "implode";
	}

	@Override
	public String getSyntax() {
		return "implode(glue {, part})";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return Integer.MAX_VALUE;
	}
}
