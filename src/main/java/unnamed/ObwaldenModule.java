/*
 * Builds the deduction configuration for Module.OW and ModuleType.OW in a given year, overriding
 * two values: the external child-care maximum and an additional deduction.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class ObwaldenModule extends TaxDeductionConfigImpl implements AdditionalDeductionConfig
{
	private static final Logger logger = Logger.getLogger(ObwaldenModule.class.getName());

	public ObwaldenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.OW, ModuleType.OW, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 10000.0;
	}

	@Override
	public double getAdditionalDeduction()
	{
		return 5100.0;
	}

}
