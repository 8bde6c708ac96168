package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;

/**
 * Computes the value of a formula function (BaseFunction) from its arguments.
 */
public abstract class Calculator
{
	protected final CalculatorArgs args;

	protected Calculator(CalculatorArgs args)
	{
		this.args = args;
	}

	/**
	 * The value, or <code>null</code> where it cannot be computed.
	 */
	public abstract Object calculate();

	/**
	 * The constants of the declaration's canton, or <code>null</code> without rate data.
	 */
	protected IModuleConstantsNp getConstants()
	{
		ITaxRates rates = ModuleDataLoader.getTaxRates();
		AbstractTaxData taxData = args.getTaxData();
		if (rates == null || taxData == null || taxData.getDeclarationType() == null)
		{
			return null;
		}
		return rates.getModuleConstantsNp(Module.fromString(taxData.getDeclarationType().getCode()));
	}

	/**
	 * The amount of a number of days at a rate a day, at most the maximum (none where it is 0).
	 * <code>null</code> where the days are not a number.
	 */
	protected static Double amountForDays(Object days, double rate, double maximum)
	{
		if (!(days instanceof Number))
		{
			return null;
		}
		double amount = Math.max(0, ((Number) days).doubleValue()) * rate;
		return Double.valueOf(maximum > 0 ? Math.min(amount, maximum) : amount);
	}
}
