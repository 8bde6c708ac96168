/*
 * Builds the deduction configuration for Module.AG and ModuleType.AG in a given year, overriding a
 * few child amounts; getChildDeductionByAge adds an age step to the inherited
 * childDeductionAmount(0).
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class AargauModule extends TaxDeductionConfigImpl implements ChildAgeDeductionConfig
{

	private static final Logger logger = Logger.getLogger(AargauModule.class.getName());

	public AargauModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.AG, ModuleType.AG, year);
	}

	@Override
	public int childSchoolEndAge()
	{
		return 14;
	}

	@Override
	public double childDeductionAgeIncrement(final int age)
	{
		// The legal-age test runs first so that the larger 4000.0 step wins once both thresholds
		// are reached; with the school-end age of 14, age 14 gives 2000.0 and age 10 gives 0.0.
		if (age >= childLegalAge())
		{
			return 4000.0;
		}
		if (age >= childSchoolEndAge())
		{
			return 2000.0;
		}
		return 0.0;

	}

	@Override
	public double getChildDeductionByAge(final int age)
	{
		return this.childDeductionAmount(0) + this.childDeductionAgeIncrement(age);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 10000;
	}
}
