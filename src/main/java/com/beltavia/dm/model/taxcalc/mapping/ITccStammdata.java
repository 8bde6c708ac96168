package com.beltavia.dm.model.taxcalc.mapping;

import unnamed.BaseField;

/** The person data items of the tax calculation component by name; null for a name it does not know. */
public interface ITccStammdata {

	BaseField get(String name);
}
