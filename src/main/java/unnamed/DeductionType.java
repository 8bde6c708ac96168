/*
 * Lists the four deduction kinds that the DeductionCalculator lookups are selected by.
 */
package unnamed;

public enum DeductionType {
	Standard,
	InsuranceFees,
	SavingInterests,
	StandardForAdultChildren
}
