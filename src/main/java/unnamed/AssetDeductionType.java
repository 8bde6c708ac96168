package unnamed;

/**
 * The parts of the household (social) deduction a function asks for: the standard deduction as
 * a whole, or its basic amount and the increments for a single person, a couple and a single
 * parent.
 */
public enum AssetDeductionType
{
	STANDARD, BASIC, SINGLE, COUPLE, SINGLE_PARENT
}
