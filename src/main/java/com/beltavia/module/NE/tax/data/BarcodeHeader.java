package com.beltavia.module.NE.tax.data;

import unnamed.AppContext;

/**
 * The head of the NE barcode text: canton, tax year and layout version, each closed by ";" like the
 * pages' values.
 */
class BarcodeHeader {

	static final String VERSION = "1";

	String build() {
		return "NE;" + AppContext.getInstance().getTaxYear() + ";" + VERSION + ";";
	}
}
