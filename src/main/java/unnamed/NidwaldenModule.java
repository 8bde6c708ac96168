/*
 * Builds the deduction configuration for Module.NW and ModuleType.NW in a given year, choosing the
 * child deduction by child index and fixing the care, base and extra amounts.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class NidwaldenModule extends TaxDeductionConfigImpl implements IndexedDeductionConfig
{

	private static final Logger logger = Logger.getLogger(NidwaldenModule.class.getName());

	public NidwaldenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.NW, ModuleType.NW, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 7900.0;
	}

	@Override
	public double getDeductionForIndex(final int childIndex)
	{
		// Index 0 gives 5400.0, any positive index 7600.0, and a negative index 0.0; for example,
		// index 2 gets 7600.0.
		if (childIndex == 0)
		{
			return 5400.0;
		}
		if (childIndex > 0)
		{
			return 7600.0;
		}
		return 0.0;
	}

	@Override
	public double getBaseDeduction()
	{
		return 1600.0;
	}

	public double getExtraAmount()
	{
		return 3000.0;
	}
}
