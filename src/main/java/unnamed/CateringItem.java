package unnamed;

/**
 * The items of meals and weekly stay away from home: the amount claimed, the cap (MAX_), the
 * daily rate (RATE_), the effective accommodation and transport of the stay, the standard amount
 * and the overall maximum.
 */
public enum CateringItem {
	CATERING, CATERING_SUBSIDIZED, CATERING_UNSUBSIDIZED, CATERING_DINNER,
	MAX_CATERING_SUBSIDIZED, MAX_CATERING_UNSUBSIDIZED, MAX_CATERING_DINNER,
	RATE_CATERING_SUBSIDIZED, RATE_CATERING_UNSUBSIDIZED, RATE_CATERING_DINNER,
	ACCOMMODATION_EFFECTIVE, TRANSPORT_EFFECTIVE, STANDARD, MAXIMUM
}
