/*
 * Separates charity donations from political donations in donation deduction type sets.
 */
package unnamed;

public enum DonationType {
	CHARITY,
	POLITICAL
}
