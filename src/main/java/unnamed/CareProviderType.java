/*
 * Lists the care provider kinds passed to care deduction calculations.
 */
package unnamed;

public enum CareProviderType {
	STANDARD,
	PARENTAL,
	THIRD_PARTY
}
