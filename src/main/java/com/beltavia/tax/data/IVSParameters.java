/*
 * Read through ITaxRates.getVSParameters, it declares five Valais values: one integer index and
 * four doubles.
 */
package com.beltavia.tax.data;

/**
 * The special parameters of Valais.
 */
public interface IVSParameters
{
	int getVSEinkommenIndex();

	double getVSFamilienReduktionMax();

	double getVSFamilienAbzugMin();

	double getVSKinderAbzug();

	double getVSMinimalEinkommenssteuer();
}
