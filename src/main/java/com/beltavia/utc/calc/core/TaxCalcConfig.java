package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.Date;

/**
 * The configuration of the services of one module and tax year.
 */
public interface TaxCalcConfig
{
	ModuleType getModuleType();

	/**
	 * The module of the tax calculation, <code>null</code> for the federal tax.
	 */
	Module getModule();

	int getTaxYear();

	/**
	 * The number of tax days in the whole tax year.
	 */
	int getTaxDays();

	/**
	 * The number of tax days between the two dates, both included.
	 */
	int getTaxDays( Date periodFrom, Date periodTo );
}
