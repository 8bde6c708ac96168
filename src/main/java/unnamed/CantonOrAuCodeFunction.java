/*
 * Returns a code unchanged when it is a known module name other than FL, "AU" for any other
 * non-blank code, and null for null or blank input.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class CantonOrAuCodeFunction extends FunctionBase {

	/**
	 * Each instance refills the shared static set; re-adding existing names leaves it unchanged.
	 */
	public CantonOrAuCodeFunction() {
		for (final Module module : Module.values()) {
			if (module != Module.FL) // Liechtenstein is treated as a foreign country (AU)
			{
				cantonCodes.add(module.name());
			}
		}
	}

	private static final Logger logger = Logger.getLogger(CantonOrAuCodeFunction.class.getName());

	private static final Set<String> cantonCodes = new HashSet<>();

	@Override
	public String getName() {
		return "cantonOrAuCode";
	}

	@Override
	public String getSyntax() {
		return getName() + "(cantonOrForeignCountryCode)";
	}

	@Override
	protected final Object compute(final DataContext context) {
		final Object object = getParam(0).evaluate(context);
		final String code = (String) object;
		if ((code == null) || (code.trim().length() == 0)) {
			return null;
		} else if (cantonCodes.contains(code)) {
			return code;
		} else {
			return "AU";
		}
	}

	@Override
	protected int getMinParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

}
