package com.beltavia.utc.domain.person;

/**
 * A registry bean that names how a supported (or disabled) person is supported by the taxable
 * person. The supported-person deduction rules take it to pick the deduction.
 */
public class DisabledPersonSupportType
{
	private final String id;

	public DisabledPersonSupportType(String id)
	{
		this.id = id;
	}

	/**
	 * The bean id, under which the registry finds the support type.
	 */
	public String getId()
	{
		return id;
	}
}
