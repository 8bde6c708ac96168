/*
 * Builds the deduction configuration for Module.SZ and ModuleType.SZ in a given year, setting the
 * deduction rate to a flat 2000.0 and the external child-care maximum to 6000.0.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class SchwyzModule extends TaxDeductionConfigImpl implements DeductionRateConfig
{
	private static final Logger logger = Logger.getLogger(SchwyzModule.class.getName());

	public SchwyzModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.SZ, ModuleType.SZ, year);
	}

	@Override
	public double getDeductionRate()
	{
		return 2000.0;
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 6000.0;
	}

}
