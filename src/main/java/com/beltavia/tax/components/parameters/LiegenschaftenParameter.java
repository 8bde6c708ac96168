/*
 * Wraps a property list as a parameter whose id is fixed to Gp.Liegenschaften, so callers give
 * only the value and cannot file it under another id.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.interfaces.Gp;

/**
 * The properties, always under {@link Gp#Liegenschaften}.
 */
public class LiegenschaftenParameter extends GenericParameter<LiegenschafftListe>
{
	public LiegenschaftenParameter( final LiegenschafftListe value )
	{
		super( Gp.Liegenschaften, value );
	}
}
