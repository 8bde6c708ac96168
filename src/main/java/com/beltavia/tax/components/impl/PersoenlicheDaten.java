/*
 * Holds the persons of one declaration: the taxpayers are fixed by the constructor, while children
 * and supported persons are appended afterwards through the add methods. The getters return the
 * internal lists themselves, so changes made through them show up here.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;

import java.util.ArrayList;
import java.util.List;

/**
 * The persons of a declaration.
 */
public class PersoenlicheDaten implements IPersoenlicheDaten
{
	private final ISteuerpflichtige steuerpflichtige1;
	private final ISteuerpflichtige steuerpflichtige2;
	private final List<IKind> kinder = new ArrayList<>();
	private final List<IUnterstuetztePerson> unterstuetztePersonen = new ArrayList<>();

	/**
	 * A single taxpayer.
	 */
	public PersoenlicheDaten( final ISteuerpflichtige steuerpflichtige1 )
	{
		// Passes null as the second taxpayer, so getSteuerpflichtige2 returns null for a single
		// taxpayer.
		this( steuerpflichtige1, null );
	}

	public PersoenlicheDaten( final ISteuerpflichtige steuerpflichtige1, final ISteuerpflichtige steuerpflichtige2 )
	{
		this.steuerpflichtige1 = steuerpflichtige1;
		this.steuerpflichtige2 = steuerpflichtige2;
	}

	@Override
	public ISteuerpflichtige getSteuerpflichtige1()
	{
		return steuerpflichtige1;
	}

	@Override
	public ISteuerpflichtige getSteuerpflichtige2()
	{
		return steuerpflichtige2;
	}

	@Override
	public List<IKind> getKinder()
	{
		return kinder;
	}

	/**
	 * Appends without checking for null or duplicates, and the list keeps the order of the calls.
	 */
	public void addKind( final IKind kind )
	{
		kinder.add( kind );
	}

	@Override
	public List<IUnterstuetztePerson> getUnterstuetztePersonen()
	{
		return unterstuetztePersonen;
	}

	public void addUnterstuetztePerson( final IUnterstuetztePerson person )
	{
		unterstuetztePersonen.add( person );
	}
}
