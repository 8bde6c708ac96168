package com.beltavia.dm.model.taxcalc;

import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;
import com.beltavia.dm.model.taxcalc.mapping.ITccStammdata;

/**
 * The tax calculation component the host program hands to a declaration: it names the factors and
 * the person data it reads, and the declaration maps each to the field that gives its value.
 */
public interface ITaxCalcComponent {

	/** The factors of the calculation, by name. */
	ITccFaktoren getFaktorenMapping();

	/** The person data of the calculation, by name. */
	ITccStammdata getStammdataMapping();
}
