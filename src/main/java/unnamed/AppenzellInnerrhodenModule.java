/*
 * Builds the deduction configuration for Module.AI and ModuleType.AI in a given year, answering
 * the single-value deduction query with a flat amount and setting its own external child-care
 * maximum.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class AppenzellInnerrhodenModule extends TaxDeductionConfigImpl implements SingleValueDeductionConfig
{
	private static final Logger logger = Logger.getLogger(AppenzellInnerrhodenModule.class.getName());

	public AppenzellInnerrhodenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.AI, ModuleType.AI, year);
	}

	@Override
	public double getSingleDeductionAmount()
	{
		return 8000.0;
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 6000.0;
	}
}
