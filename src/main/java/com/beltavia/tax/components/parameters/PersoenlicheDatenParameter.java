package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;

/**
 * The personal data of the taxpayers, always under {@link Gp#PersoenlicheDaten}.
 */
public class PersoenlicheDatenParameter extends GenericParameter<IPersoenlicheDaten>
{
	public PersoenlicheDatenParameter( final IPersoenlicheDaten value )
	{
		super( Gp.PersoenlicheDaten, value );
	}
}
