/*
 * Builds the deduction configuration for Module.SH and ModuleType.SH in a given year; the one
 * override is an external child-care maximum of 9400.0.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class SchaffhausenModule extends TaxDeductionConfigImpl
{
	private static final Logger logger = Logger.getLogger(SchaffhausenModule.class.getName());

	public SchaffhausenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.SH, ModuleType.SH, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 9400.0;
	}
}
