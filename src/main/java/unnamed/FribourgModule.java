/*
 * Builds the deduction configuration for Module.FR and ModuleType.FR in a given year and adds
 * nothing beyond that module identity to the inherited configuration.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class FribourgModule extends TaxDeductionConfigImpl
{
	private static final Logger logger = Logger.getLogger(FribourgModule.class.getName());

	public FribourgModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.FR, ModuleType.FR, year);
	}
}
