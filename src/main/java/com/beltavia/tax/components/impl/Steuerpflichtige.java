/*
 * Holds one taxpayer's data, filled through setters after the no-argument constructor. Until a
 * setter runs, the date, denomination and sex are null, the flags are false and the year count is
 * 0.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

/**
 * A taxpayer.
 */
public class Steuerpflichtige implements ISteuerpflichtige
{
	/**
	 * Kept as the given Date object, not a copy, so later changes to that Date show through
	 * getGeburtsdatum.
	 */
	private Date geburtsdatum;
	private Konfession konfession;
	private Geschlecht geschlecht;
	/**
	 * Independent of inFeuerwehrDienst, so nothing here stops both flags from being true at once.
	 */
	private boolean feuerwehrPflichtBefreit;
	private boolean inFeuerwehrDienst;
	/**
	 * Stored as given with no range check, so a negative count is kept.
	 */
	private int feuerwehrDienstJahrenAnzahl;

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

	@Override
	public Geschlecht getGeschlecht()
	{
		return geschlecht;
	}

	public void setGeschlecht( final Geschlecht geschlecht )
	{
		this.geschlecht = geschlecht;
	}

	@Override
	public boolean isFeuerwehrPflichtBefreit()
	{
		return feuerwehrPflichtBefreit;
	}

	public void setFeuerwehrPflichtBefreit( final boolean feuerwehrPflichtBefreit )
	{
		this.feuerwehrPflichtBefreit = feuerwehrPflichtBefreit;
	}

	@Override
	public boolean isInFeuerwehrDienst()
	{
		return inFeuerwehrDienst;
	}

	public void setInFeuerwehrDienst( final boolean inFeuerwehrDienst )
	{
		this.inFeuerwehrDienst = inFeuerwehrDienst;
	}

	@Override
	public int getFeuerwehrDienstJahrenAnzahl()
	{
		return feuerwehrDienstJahrenAnzahl;
	}

	public void setFeuerwehrDienstJahrenAnzahl( final int feuerwehrDienstJahrenAnzahl )
	{
		this.feuerwehrDienstJahrenAnzahl = feuerwehrDienstJahrenAnzahl;
	}
}
