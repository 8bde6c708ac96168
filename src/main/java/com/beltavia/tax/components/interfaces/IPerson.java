package com.beltavia.tax.components.interfaces;

import java.util.Date;

/**
 * A person of the declaration.
 */
public interface IPerson
{
	Date getGeburtsdatum();

	Konfession getKonfession();
}
