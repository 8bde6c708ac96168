package com.beltavia.dm.model.taxcalc.mapping;

/** The factors of the tax calculation component by name; null for a name it does not know. */
public interface ITccFaktoren {

	Object get(String name);
}
