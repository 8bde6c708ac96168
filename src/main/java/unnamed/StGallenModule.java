/*
 * Builds the deduction configuration for Module.SG and ModuleType.SG in a given year, with a fixed
 * external care maximum and three fixed values for the TripleDeductionConfig contract: a minimum
 * of 7200.0, a maximum of 10200.0 and a step of 13000.0.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class StGallenModule extends TaxDeductionConfigImpl implements TripleDeductionConfig
{
	private static final Logger logger = Logger.getLogger(StGallenModule.class.getName());

	public StGallenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.SG, ModuleType.SG, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 7500.0;
	}

	@Override
	public double getMinimumAmount()
	{
		return 7200.0;
	}

	@Override
	public double getMaximumAmount()
	{
		return 10200.0;
	}

	@Override
	public double getStepAmount()
	{
		return 13000.0;
	}
}
