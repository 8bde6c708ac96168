/*
 * Builds the deduction configuration for Module.GR and ModuleType.GR in a given year; a school age
 * of 7 drives a flat child age increment, next to a fixed parents amount.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class GraubundenModule extends TaxDeductionConfigImpl implements ParentsTariffConfig
{
	private static final Logger logger = Logger.getLogger(GraubundenModule.class.getName());

	public GraubundenModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.GR, ModuleType.GR, year);
	}

	@Override
	public int childSchoolAge()
	{
		return 7;
	}

	@Override
	public double childDeductionAgeIncrement(final int age)
	{
		// Calls the overriding childSchoolAge, so age 7 or more adds 3100.0 and age 6 adds 0.
		if (age >= this.childSchoolAge())
		{
			return 3100.0;
		}
		return 0;
	}

	@Override
	public double getParentsAmount()
	{
		return 9300.0;
	}

}
