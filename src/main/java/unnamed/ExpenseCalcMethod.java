package unnamed;

/**
 * How a job expense is claimed: the standard (lump) amount, the effective costs, or a flat rate.
 */
public enum ExpenseCalcMethod {
	STANDARD, EFFECTIVE, FLAT
}
