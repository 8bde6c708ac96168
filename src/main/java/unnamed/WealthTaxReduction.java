package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * Calculator for the reduction of wealth taxes.
 * 
 */
public class WealthTaxReduction extends TaxCalculatorBase
{
	/**
	 * Creates a new instance of the calculator for wealth tax reductions.
	 * 
	 * @param taxDataProvider Dataprovider for tax data.
	 * @param locale Locale for the warnings.
	 */
	public WealthTaxReduction(final ITaxDataProvider taxDataProvider, final Locale locale)
	{
		super(taxDataProvider, locale);
	}

	/**
	 * Calculates wealth tax reductions for a specified {@link IParameters} object.
	 * 
	 * @param parameters Parameters for the calculation of the wealth tax reduction.
	 * @return The result of the calculation or an error if the module specific calculation could
	 *         not be done.
	 */
	public IMethodResult<ISteuerKalkulation> calculate(final IParameters parameters)
	{
		// The empty calculation is what the caller gets back when module or tax year is missing.
		final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
		result.setResult(new SteuerKalkulation());
		Module module = null;
		int steuerjahr = 0;
		try
		{
			module = parameters.getModule();
			steuerjahr = parameters.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			// Without module or tax year no strategy can be chosen, so the method returns early
			// with the error and no entries.
			this.addError(result, new MissingDataWarning(getClass().getName()
				+ ".wealthTaxReduction", "std.parameter.missing", getLocale(), e.getParameter()
				.toString()));
			return result;
		}
		CapitalTaxReduction taxCalculator = createStrategy(module, steuerjahr, parameters);
		MethodResult<ISteuerKalkulation> strategyResult =
			taxCalculator.calculate(parameters, result);
		// The reduction total is stored only on success, so later steps can read it as a
		// parameter; on failure the parameters are left unchanged.
		if (strategyResult.isSucceeded())
		{
			parameters.add(new AmountParameter(Gp.VermoegenssteuerErleichterung,
				strategyResult.getResult().getTotalSteuerBetrag()));
		}
		return strategyResult;
	}

	/**
	 * Creates the correct strategy class for the calculation of the wealth tax reduction.
	 * 
	 * @param module Module for which the wealth reduction should be calculated.
	 * @param steuerjahr Tax year for which the reduction of the wealth tax should be calculated.
	 * @param parameters Parameters to be used to calculate the reduction of the wealth tax.
	 * @return A strategy implementation.
	 */
	private CapitalTaxReduction createStrategy(final Module module, final int steuerjahr,
		final IParameters parameters)
	{
		CapitalTaxReduction taxCalculator = null;
		// Only BE, BS and VD have their own rules; every other module gets the default strategy,
		// which adds no entries.
		switch (module)
		{
		case BE:
			taxCalculator = new BernWealthReduction(this);
			break;
		case BS:
			taxCalculator = new BaselStadtWealthReduction(this);
			break;
		case VD:
			taxCalculator = new VaudWealthReduction(this);
			break;
		default:
			taxCalculator = new DefaultWealthReduction(this, module);
		}
		return taxCalculator;
	}
}
