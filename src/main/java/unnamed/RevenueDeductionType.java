/*
 * Holds one revenue deduction type, DEFAULT, used in revenue deduction type sets.
 */
package unnamed;

public enum RevenueDeductionType {
	DEFAULT,
}
