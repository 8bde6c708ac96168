package unnamed;

/**
 * The kinds of child allowance a declaration lists, one for each amount of ChildBenefitRules.
 */
public enum ReliefType
{
	ALLOWANCE, SUPPLEMENT, CARE, EDUCATION, HEALTH, DISABILITY, SUPPORT, REBATE, OTHER, FAMILY, LEAVE, PENSION, INSURANCE
}
