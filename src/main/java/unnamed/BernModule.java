/*
 * Builds the deduction configuration for Module.BE and ModuleType.BE in a given year, fixing
 * amounts for child care, external or additional education costs, income during education, and
 * single-household income increments.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class BernModule extends TaxDeductionConfigImpl implements EducationDeductionConfig
{
	private static final Logger LOGGER = Logger.getLogger(BernModule.class.getName());

	public BernModule(final ITaxDataProvider dataProvider, final int year)
	{
		super(dataProvider, Module.BE, ModuleType.BE, year);
	}

	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 3100.0;
	}

	@Override
	public double childMaxExternalOrAdditionalEducationCostsDeductionAmount()
	{
		return 6200.0;
	}

	public double childMaxIncomeDuringEducationAtEducationEndYear()
	{
		return 24000.0;
	}

	@Override
	public BigDecimal incomeDeductionSingleHouseholdIncrement()
	{
		// Built from an int, so the value has scale 0 (2400, not 2400.00); the child increment
		// below works the same way.
		return new BigDecimal(2400);
	}

	@Override
	public BigDecimal incomeDeductionSingleHouseholdChildIncrement()
	{
		return new BigDecimal(1200);
	}
}
