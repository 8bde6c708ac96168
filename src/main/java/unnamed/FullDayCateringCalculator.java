package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;

/**
 * The deduction for meals away from home on full days: the days (the first argument) at the
 * canton's full-day meal rate, at most the canton's maximum.
 */
public class FullDayCateringCalculator extends Calculator
{
	public FullDayCateringCalculator(CalculatorArgs args)
	{
		super(args);
	}

	@Override
	public Object calculate()
	{
		IModuleConstantsNp constants = getConstants();
		if (constants == null)
		{
			return null;
		}
		return amountForDays(args.getArgument(0), constants.get_BA_Verpflegung_Full(), constants.get_BA_Max_Verpflegung_Full());
	}
}
