/*
 * Lists the child education and residence phases that select phase deductions and income factors.
 */
package unnamed;

public enum EducationPhase {
	STANDARD,
	PRE_SCHOLAR,
	SCHOLAR,
	POST_SCHOLAR,
	ADULT,
	ADULT_INCAPACITATED,
	EDUCATION_EXTERNAL,
	RESIDENCE_EXTERNAL,
	TAX_REDUCTION,
}
