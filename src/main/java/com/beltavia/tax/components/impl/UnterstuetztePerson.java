/*
 * Holds one supported person's data, filled through setters. Until a setter runs, the names are
 * null, the flags are false and the amount is 0.0.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;

/**
 * A person the taxpayers support.
 */
public class UnterstuetztePerson implements IUnterstuetztePerson
{
	private String nachname;
	private String vorname;
	private boolean unterstuetzungskostenBezehlt;
	/**
	 * Stored as given and not tied to unterstuetzungskostenBezehlt, so an amount can be set while
	 * that flag is false.
	 */
	private double unterstuetzungsBetrag;
	/**
	 * Independent of the other fields; isInHaushalt returns false until setInHaushalt(true) is
	 * called.
	 */
	private boolean inHaushalt;

	@Override
	public String getNachname()
	{
		return nachname;
	}

	public void setNachname( final String nachname )
	{
		this.nachname = nachname;
	}

	@Override
	public String getVorname()
	{
		return vorname;
	}

	public void setVorname( final String vorname )
	{
		this.vorname = vorname;
	}

	@Override
	public boolean isUnterstuetzungskostenBezehlt()
	{
		return unterstuetzungskostenBezehlt;
	}

	public void setUnterstuetzungskostenBezehlt( final boolean unterstuetzungskostenBezehlt )
	{
		this.unterstuetzungskostenBezehlt = unterstuetzungskostenBezehlt;
	}

	@Override
	public double getUnterstuetzungsBetrag()
	{
		return unterstuetzungsBetrag;
	}

	public void setUnterstuetzungsBetrag( final double unterstuetzungsBetrag )
	{
		this.unterstuetzungsBetrag = unterstuetzungsBetrag;
	}

	@Override
	public boolean isInHaushalt()
	{
		return inHaushalt;
	}

	public void setInHaushalt( final boolean inHaushalt )
	{
		this.inHaushalt = inHaushalt;
	}
}
