package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;

/**
 * Base of the parameters: an id and a value of type V.
 */
public abstract class GenericParameter<V> implements IGenericParameter
{
	private final Gp id;
	private final V value;

	protected GenericParameter( final Gp id, final V value )
	{
		this.id = id;
		this.value = value;
	}

	@Override
	public Gp getId()
	{
		return id;
	}

	@Override
	public V getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return id + "=" + value;
	}
}
