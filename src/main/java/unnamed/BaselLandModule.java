/*
 * Builds the deduction configuration for Module.BL and ModuleType.BL in a given year; the one
 * override is a fixed external child-care maximum of 5500.0.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class BaselLandModule extends TaxDeductionConfigImpl
{
	private static final Logger logger = Logger.getLogger(BaselLandModule.class.getName());

	public BaselLandModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.BL, ModuleType.BL, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 5500.0;
	}
}
