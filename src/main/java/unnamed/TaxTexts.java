package unnamed;

/**
 * Texts of the securities actions.
 */
final class TaxTexts {

	private TaxTexts() {
	}

	/** Told when the program does not allow changes. */
	static String getBlockedMessage() {
		return SecuritiesMessages.getString("msgBlocked");
	}
}
