package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;

/**
 * The tax data of one module (canton): tariffs, multiplier, participation rules and communes.
 */
public interface IModuleData extends ITarife
{
	Module getModule();

	/**
	 * The cantonal multiplier in percent of the base tax.
	 */
	double getModuleSteuerfuss();

	IDividendenprivileg getBeteiligungsRegeln();

	IVGemeindeProvider getVGemeinden();

	IWGemeindeProvider getWGemeinden();

	IKGemeindeProvider getKGemeinden();

	/**
	 * The school communes, <code>null</code> if the module has none.
	 */
	ISGemeindeProvider getSGemeinden();
}
