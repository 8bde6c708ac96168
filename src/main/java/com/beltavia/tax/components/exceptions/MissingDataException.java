package com.beltavia.tax.components.exceptions;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A parameter or tax data the calculation needs is missing.
 */
public class MissingDataException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final Gp parameter;

	/**
	 * @param parameter the missing parameter
	 */
	public MissingDataException( final Gp parameter )
	{
		super( "Missing: " + parameter );
		this.parameter = parameter;
	}

	/**
	 * The missing parameter.
	 */
	public Gp getParameter()
	{
		return parameter;
	}
}
