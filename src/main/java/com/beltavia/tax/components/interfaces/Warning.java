package com.beltavia.tax.components.interfaces;

/**
 * A warning or error of a calculation: where it comes from (the source) and what it is (the id).
 */
public abstract class Warning
{
	private final String source;
	private final String id;

	/**
	 * @param source the class and method that found the problem
	 * @param id the id of the warning's message
	 */
	protected Warning( final String source, final String id )
	{
		this.source = source;
		this.id = id;
	}

	public String getSource()
	{
		return source;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * The text shown to the user.
	 */
	public abstract String getWarningText();

	/**
	 * What the user should do, or an empty text.
	 */
	public abstract String getStandardAction();
}
