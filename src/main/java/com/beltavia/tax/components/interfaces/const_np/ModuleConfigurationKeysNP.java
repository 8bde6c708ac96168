package com.beltavia.tax.components.interfaces.const_np;

/**
 * The keys of a module's deduction configuration (natural persons).
 */
public enum ModuleConfigurationKeysNP
{
	/** The income below which the fire-service tax is not due. */
	FireServiceExempt,
	/** The deduction for modest incomes. */
	ModestIncome,
	/** The general income deduction. */
	DefaultIncome,
	/** The general wealth deduction. */
	DefaultAsset
}
