package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;

import java.util.Arrays;
import java.util.List;

/**
 * The qualified participations, for the state or the federal tax.
 */
public class QualBeteiligungenParameter extends GenericParameter<List<IQualBeteiligung>>
{
	public QualBeteiligungenParameter( final Gp id, final IQualBeteiligung[] value )
	{
		super( id, Arrays.asList( value ) );
	}
}
