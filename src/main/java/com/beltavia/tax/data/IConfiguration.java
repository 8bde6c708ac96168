package com.beltavia.tax.data;

import java.math.BigDecimal;

import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;

/**
 * The structured configuration values of a module (natural persons), beside its plain constants.
 */
public interface IConfiguration
{
	/**
	 * The amount stored under the key, or <code>null</code>.
	 */
	BigDecimal get( ModuleConfigurationKeysNP key );

	/**
	 * The value stored under the key, of the given type, or <code>null</code>.
	 */
	<T> T get( ModuleConfigurationKeysNP key, Class<T> type );
}
