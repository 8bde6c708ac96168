package unnamed;

/**
 * The condition of a control of a form template: "true" or "1" makes it apply, any other text
 * does not.
 */
public final class ControlRules {

	private ControlRules() {
	}

	public static boolean isActive(String condition) {
		if (condition == null)
			return false;
		String text = condition.trim();
		return text.equalsIgnoreCase("true") || text.equals("1");
	}
}
