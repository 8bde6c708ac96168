/*
 * Holds a single deduction variant, STANDARD, and no other values.
 */
package unnamed;

public enum DeductionVariant {
	STANDARD
}
