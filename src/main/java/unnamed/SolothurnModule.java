/*
 * Builds the deduction configuration for Module.SO and ModuleType.SO in a given year and adds
 * nothing beyond that module identity to the inherited configuration.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class SolothurnModule extends TaxDeductionConfigImpl
{
	private static final Logger logger = Logger.getLogger(SolothurnModule.class.getName());

	public SolothurnModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.SO, ModuleType.SO, year);
	}
}
