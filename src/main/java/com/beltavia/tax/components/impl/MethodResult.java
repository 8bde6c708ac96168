package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;

/**
 * The result of a calculation method: the value, the warnings and a status (succeeded, with
 * warnings, or failed).
 */
public class MethodResult<T> implements IMethodResult<T>
{
	private enum Status
	{
		OK, WARNING, ERROR
	}

	private final WarningsCollection warnings = new WarningsCollection();
	private T result;
	private Status status = Status.OK;

	@Override
	public T getResult()
	{
		return result;
	}

	public void setResult( final T result )
	{
		this.result = result;
	}

	@Override
	public WarningsCollection getWarnings()
	{
		return warnings;
	}

	public void addWarning( final Warning warning )
	{
		warnings.add( warning );
	}

	@Override
	public boolean isSucceeded()
	{
		return status != Status.ERROR;
	}

	/**
	 * Marks the result as having warnings; an error stays an error.
	 */
	public void setStatusWarning()
	{
		if ( status == Status.OK )
			status = Status.WARNING;
	}

	public void setStatusError()
	{
		status = Status.ERROR;
	}
}
