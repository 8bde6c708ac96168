package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The tax data of one tax year.
 */
public interface ITaxRates
{
	int getSteuerjahr();

	/**
	 * The data of the module, or <code>null</code> if there are none.
	 */
	IModuleData getModuleData( Module module );

	ITarife getFederalTarif();

	IFederalConstants getFederalConstants();

	/**
	 * The deduction constants of the federal tax.
	 */
	IModuleConstantsNp getFederalConstantsNp();

	/**
	 * The deduction constants of the module.
	 */
	IModuleConstantsNp getModuleConstantsNp( Module module );

	/**
	 * The number of days of the tax year in the module.
	 */
	int getTageimJahr( Module module, Berechnungsart art );

	/**
	 * The divisor of the rate-determining income for the splitting type (1 without splitting).
	 */
	double getEinkommenSplittingSatz( Module module, TarifSplittingType type );

	/**
	 * The family reduction of Vaud on the rate-determining income.
	 */
	double getFamilienReduktionVD( double satzbestimmendesEinkommen, double kinder, double splittingSatz );

	INEParameters getNEParameters();

	IBEParameters getBEParameters();

	IBLParameters getBLParameters();

	IFRParameters getFRParameters();

	IVSParameters getVSParameters();
}
