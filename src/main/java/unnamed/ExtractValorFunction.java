package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formula function that takes the valor (securities number) out of a description, by the rule the
 * securities-number processor uses: the first match of the pattern ("VNr" and up to 8 digits
 * unless another is given), of which the first run of digits. Null when nothing matches.
 */
public class ExtractValorFunction extends FunctionBase {

	private static final Pattern DEFAULT_PATTERN = Pattern.compile("VNr\\s*\\d{1,8}\\s?");

	private static final Pattern DIGITS = Pattern.compile("\\d{1,8}");

	@Override
	public String getName() {
		return "extractValor";
	}

	@Override
	public String getSyntax() {
		return getName() + "(description [, pattern])";
	}

	@Override
	protected final Object compute(DataContext dataContext) {
		Object description = getParam(0).evaluate(dataContext);
		if (description == null) {
			return null;
		}
		Pattern pattern = DEFAULT_PATTERN;
		if (getParamCount() > 1) {
			Object custom = getParam(1).evaluate(dataContext);
			if (custom != null && custom.toString().trim().length() > 0) {
				pattern = Pattern.compile(custom.toString());
			}
		}
		Matcher m = pattern.matcher(description.toString());
		if (m.find()) {
			Matcher digits = DIGITS.matcher(m.group());
			if (digits.find()) {
				return digits.group();
			}
		}
		return null;
	}

	@Override
	protected int getMinParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
