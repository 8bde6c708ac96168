package com.beltavia.utc.domain.person;

/**
 * A registry bean that names how a child is related to the parents of a declaration (for instance
 * living with both, with one parent only, or in joint custody). The child deduction rules take it
 * to pick the share of a deduction.
 */
public class ChildParentsRelationType
{
	private final String id;

	public ChildParentsRelationType(String id)
	{
		this.id = id;
	}

	/**
	 * The bean id, under which the registry finds the relation type.
	 */
	public String getId()
	{
		return id;
	}
}
