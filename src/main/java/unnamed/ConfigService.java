package unnamed;

/**
 * The Kursliste mode of a securities table: which securities, earnings and withholding columns
 * it takes (the regular list with and without Swiss withholding tax, the DA-1 and R-US forms,
 * or a table without the Kursliste).
 */
public enum ConfigService {
	// foreignOnly, otherAssetsOnly, restricted, taxable, untaxed, withholding, extended, autoRecalc
	DA_1(true, false, true, false, true, true, false, true),
	DA_2(true, false, true, false, true, true, false, true),
	WH_MIXED(false, false, false, true, true, true, true, true),
	NO_KURSLISTE(false, true, false, true, true, false, false, false),
	R_US(true, false, true, false, true, true, false, true);

	private final boolean foreignOnly;
	private final boolean otherAssetsOnly;
	private final boolean restrictedGroups;
	private final boolean earningsTaxable;
	private final boolean earningsUntaxed;
	private final boolean withholdingEnabled;
	private final boolean extendedLayout;
	private final boolean autoRecalc;

	private ConfigService(boolean foreignOnly, boolean otherAssetsOnly, boolean restrictedGroups, boolean earningsTaxable,
			boolean earningsUntaxed, boolean withholdingEnabled, boolean extendedLayout, boolean autoRecalc) {
		this.foreignOnly = foreignOnly;
		this.otherAssetsOnly = otherAssetsOnly;
		this.restrictedGroups = restrictedGroups;
		this.earningsTaxable = earningsTaxable;
		this.earningsUntaxed = earningsUntaxed;
		this.withholdingEnabled = withholdingEnabled;
		this.extendedLayout = extendedLayout;
		this.autoRecalc = autoRecalc;
	}

	/** The mode stored under this key (its name); a missing or unknown key means no Kursliste. */
	public static ConfigService forKey(String key) {
		for (ConfigService c : values()) {
			if (c.name().equals(key)) {
				return c;
			}
		}
		return NO_KURSLISTE;
	}

	/** The mode of a table, by the table's mode key. */
	public static ConfigService fromTableMode(String tableMode) {
		return forKey(tableMode);
	}

	/** Only foreign securities are listed (DA-1, R-US). */
	public boolean isForeignOnly() {
		return foreignOnly;
	}

	/** Only other assets (accounts and the like) can be entered. */
	public boolean isOtherAssetsOnly() {
		return otherAssetsOnly;
	}

	/** Only the allowed security types can be entered. */
	public boolean hasRestrictedGroups() {
		return restrictedGroups;
	}

	/** Earnings with Swiss withholding tax are shown. */
	public boolean isEarningsTaxable() {
		return earningsTaxable;
	}

	/** Earnings without Swiss withholding tax are shown. */
	public boolean isEarningsUntaxed() {
		return earningsUntaxed;
	}

	/** The flat-rate tax credit and US withholding columns are shown. */
	public boolean isWithholdingEnabled() {
		return withholdingEnabled;
	}

	/** Tables of this mode are not edited through the securities dialogs; none is so far. */
	public boolean isReadOnly() {
		return false;
	}

	public boolean isExtendedLayout() {
		return extendedLayout;
	}

	/** Rows are valued again from the Kursliste when the table is recalculated. */
	public boolean isAutoRecalc() {
		return autoRecalc;
	}

	/** Whether the user chooses between with and without Swiss withholding tax. */
	public boolean isEnabled() {
		return supportsWithholdingTax() && supportsWithoutWithholdingTax();
	}

	/** A security with Swiss withholding tax can be taken. */
	public boolean supportsWithholdingTax() {
		return earningsTaxable;
	}

	/** A security without Swiss withholding tax can be taken. */
	public boolean supportsWithoutWithholdingTax() {
		return earningsUntaxed;
	}
}
