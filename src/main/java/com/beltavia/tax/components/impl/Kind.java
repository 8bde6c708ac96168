/*
 * A mutable holder of a child's birth date and denomination, read through IKind; both stay null
 * until their setters are called, as there is no constructor setting them.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

/**
 * A child of the taxpayers.
 */
public class Kind implements IKind
{
	private Date geburtsdatum;
	private Konfession konfession;

	@Override
	public Date getGeburtsdatum()
	{
		return geburtsdatum;
	}

	public void setGeburtsdatum( final Date geburtsdatum )
	{
		this.geburtsdatum = geburtsdatum;
	}

	@Override
	public Konfession getKonfession()
	{
		return konfession;
	}

	public void setKonfession( final Konfession konfession )
	{
		this.konfession = konfession;
	}
}
