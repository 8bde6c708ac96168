package unnamed;

/**
 * What a catering calculation gives: the amount claimed (subsidized or not, regular or shift
 * work), the cap (MAX_), the daily rate (RATE_), the standard amount or the overall maximum.
 */
public enum TaxCalcMethod {
	SUBSIDIZED, UNSUBSIDIZED, SHIFT_SUBSIDIZED, SHIFT_UNSUBSIDIZED,
	MAX_SUBSIDIZED, MAX_UNSUBSIDIZED, MAX_SHIFT_SUBSIDIZED, MAX_SHIFT_UNSUBSIDIZED,
	RATE_SUBSIDIZED, RATE_UNSUBSIDIZED, RATE_SHIFT_SUBSIDIZED, RATE_SHIFT_UNSUBSIDIZED,
	STANDARD, MAXIMUM
}
