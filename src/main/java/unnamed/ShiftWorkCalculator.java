package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;

/**
 * The deduction for shift work: the days of shift work (the first argument) at the canton's rate
 * for a full day, at most the canton's maximum.
 */
public class ShiftWorkCalculator extends Calculator
{
	public ShiftWorkCalculator(CalculatorArgs args)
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
		return amountForDays(args.getArgument(0), constants.get_BA_Schichtarbeit(), constants.get_BA_Max_Schichtarbeit());
	}
}
