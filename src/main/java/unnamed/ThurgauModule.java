/*
 * Builds the deduction configuration for Module.TG and ModuleType.TG in a given year, overriding
 * the income bounds (1000.0 to 3000.0), the child-count bounds (20 to 25), the child-care and
 * person support amounts, and a school-end age of 16 that replaces the inherited value.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

public class ThurgauModule extends TaxDeductionConfigImpl implements ChildDeductionLimitConfig
{
	private static final Logger logger = Logger.getLogger(ThurgauModule.class.getName());

	public ThurgauModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.TG, ModuleType.TG, year);
	}

	@Override
	public double getMinIncome()
	{
		return 1000.0;
	}

	@Override
	public double getMaxIncome()
	{
		return 3000.0;
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 4000.0;
	}

	@Override
	public double personSupportSpendAmount()
	{
		return 12000.0;
	}

	@Override
	public int childSchoolEndAge()
	{
		return 16;
	}

	@Override
	public int getMinChildCount()
	{
		return 20;
	}

	@Override
	public int getMaxChildCount()
	{
		return 25;
	}
}
