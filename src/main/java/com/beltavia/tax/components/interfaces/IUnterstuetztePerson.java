/*
 * Read-only view of a supported person: the names, a paid flag, the amount and whether the person
 * lives in the household.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A person the taxpayers support.
 */
public interface IUnterstuetztePerson
{
	String getNachname();

	String getVorname();

	boolean isUnterstuetzungskostenBezehlt();

	double getUnterstuetzungsBetrag();

	boolean isInHaushalt();
}
