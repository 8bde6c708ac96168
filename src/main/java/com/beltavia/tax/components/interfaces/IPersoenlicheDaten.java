package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * The persons of a declaration: the taxpayer, the partner (<code>null</code> if none), the
 * children and the supported persons.
 */
public interface IPersoenlicheDaten
{
	ISteuerpflichtige getSteuerpflichtige1();

	ISteuerpflichtige getSteuerpflichtige2();

	List<IKind> getKinder();

	List<IUnterstuetztePerson> getUnterstuetztePersonen();
}
