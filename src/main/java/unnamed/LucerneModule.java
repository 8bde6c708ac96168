/*
 * Builds the deduction configuration for Module.LU and ModuleType.LU in a given year, with an age
 * increment, an external care maximum, a flat extra deduction and a pair of range limits.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class LucerneModule extends TaxDeductionConfigImpl implements RangeDeductionConfig
{
	private static final Logger logger = Logger.getLogger(LucerneModule.class.getName());

	public LucerneModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.LU, ModuleType.LU, year);
	}

	@Override
	public double childDeductionAgeIncrement(final int age)
	{
		// childSchoolAge is not overridden in this class, so the 500.0 step starts at whatever
		// school age the inherited configuration returns.
		if (age >= this.childSchoolAge())
		{
			return 500.0;
		}
		return 0;
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 4700.0;
	}

	public double extraDeduction()
	{
		return 2000.0;
	}

	@Override
	public double getLowerLimit()
	{
		return 10000.0;
	}

	@Override
	public double getUpperLimit()
	{
		return 5300.0;
	}

}
