/*
 * Lists the insurance categories used in type sets for insurance deductions and limits.
 */
package unnamed;

public enum InsuranceType {
	STANDARD,
	BASIC,
	BASIC_SMALL,
	BASIC_EXTRA,
	CHILDREN,
	SUPPORTED_PERSONS,
	STANDARD_INSURANCEFEES,
	STANDARD_SAVINGINTERESTS
}
