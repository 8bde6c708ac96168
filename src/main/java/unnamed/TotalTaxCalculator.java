/*
 * Adds up the separate tax amounts for one set of parameters into a single tax calculation. One
 * children-count calculator works out each kind of tax in turn and shares the result's warnings
 * collection. Each positive amount becomes one part of the result. Reduction parts from a separate
 * reduction calculator are appended after the wealth-tax deduction and before the federal income
 * tax. After the last part, the total is written back into the parameters as the total tax amount,
 * so later steps can read it.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;

/**
 * Calculates the total taxes.
 * 
 */
public class TotalTaxCalculator extends TaxCalculatorBase
{
	/**
	 * Creates a new instance of the total tax calculator.
	 * 
	 * @param taxDataProvider Tax data provider to be used.
	 */
	public TotalTaxCalculator(final ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}

	/**
	 * Calculates all taxes.
	 * 
	 * @param parameters Parameters.
	 * @return The tax calculation.
	 */
	public IMethodResult<ISteuerKalkulation> calculate(final IParameters parameters)
	{
		// The result starts with an empty calculation, so the total read at the end exists even if
		// every amount is zero.
		final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
		result.setResult(new SteuerKalkulation());
		WarningsCollection warnings = result.getWarnings();
		ChildrenCountCalculator childrenCountCalculator =
			new ChildrenCountCalculator(getTaxDataProvider(), getLocale());
		try
		{
			// Zero or negative amounts are skipped, so a taxpayer with no state tax gets no
			// state-tax part rather than a zero line; the same rule applies to every amount below.
			double staatssteuer = childrenCountCalculator.calculateStaatssteuer(parameters, warnings);
			if (staatssteuer > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer,
					staatssteuer, 1.0, staatssteuer));
			}
			double gemeindesteuer = childrenCountCalculator.calculateGemeindesteuer(parameters, warnings);
			if (gemeindesteuer > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.Gemeindesteuer, gemeindesteuer, 1.0, gemeindesteuer));
			}
			double kirchensteuerGemeinde =
				childrenCountCalculator.calculateKirchensteuerGemeinde(parameters, warnings);
			if (kirchensteuerGemeinde > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.KirchensteuerGemeinde, kirchensteuerGemeinde, 1.0,
					kirchensteuerGemeinde));
			}
			double personalsteuer = childrenCountCalculator.calculatePersonalsteuer(parameters, warnings);
			if (personalsteuer > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.Personalsteuer, personalsteuer, 1.0, personalsteuer));
			}
			double feuerwehr = childrenCountCalculator.calculateFeuerwehr(parameters, warnings);
			if (feuerwehr > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.Feuerwehr, feuerwehr, 1.0, feuerwehr));
			}
			double spielgewinnsteuer =
				childrenCountCalculator.calculateSpielgewinnsteuer(parameters, warnings);
			if (spielgewinnsteuer > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.Spielgewinnsteuer, spielgewinnsteuer, 1.0, spielgewinnsteuer));
			}
			double liegenschaftssteuer =
				childrenCountCalculator.calculateLiegenschaftssteuer(parameters, warnings);
			if (liegenschaftssteuer > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.Liegenschaftssteuer, liegenschaftssteuer, 1.0,
					liegenschaftssteuer));
			}

			// Unlike the other calls, this one also receives the result object itself, not only
			// the parameters and warnings.
			double vermoegenssteuerAbzug =
				childrenCountCalculator.calculateVermoegenssteuerAbzug(parameters, warnings, result);
			if (vermoegenssteuerAbzug > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.VermoegenssteuerAbzug, vermoegenssteuerAbzug, 1.0,
					vermoegenssteuerAbzug));
			}
			// The reduction calculator's warnings are copied whether or not it succeeded; if it
			// fails it adds no parts, but the overall result is not marked as an error.
			IMethodResult calculationResult =
				new ReductionCalculator(getTaxDataProvider(), getLocale()).calculateTax(parameters);
			result.getWarnings().addAll(calculationResult.getWarnings());
			if (calculationResult.isSucceeded())
			{
				for (ISteuerKalkulationTeil teil : ((ISteuerKalkulation) calculationResult
					.getResult()).getKalkulationsDetails())
				{
					getSteuerKalkulation(result).addTeil(teil);
				}
			}
			double einkommenssteuerBund =
				childrenCountCalculator.calculateEinkommenssteuerBund(parameters, warnings);
			if (einkommenssteuerBund > 0.0)
			{
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
					Cpid.EinkommenssteuerBund, einkommenssteuerBund, 1.0,
					einkommenssteuerBund));
			}
			// This is reached only when no calculation exception was thrown, so after an error the
			// parameters keep whatever total they held before.
			parameters.add(new AmountParameter(Gp.TotalSteuerBetrag, result
				.getResult().getTotalSteuerBetrag()));
		}
		catch (TaxCalculationException e)
		{
			// Parts added before the exception stay in the returned result, so callers must check
			// the status before trusting the total.
			result.setStatusError();
		}
		return result;
	}
}
