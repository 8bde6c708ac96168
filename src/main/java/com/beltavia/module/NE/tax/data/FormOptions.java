package com.beltavia.module.NE.tax.data;

/**
 * How a value of last year's page is taken over (ValueImporter.addFieldWithOption).
 */
enum FormOptions {
	STANDARD
}
