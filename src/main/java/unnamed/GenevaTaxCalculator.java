/*
 * Both public methods pass one shared routine the tariff, parameter ids, part id and result id for
 * their kind of tax, so income and wealth follow the same path. The routine reads the module's
 * tariff and two amounts, adds at most one part to the result's tax calculation, and stores the
 * result's total tax as a new amount parameter that later steps can read. Rounding is left to the
 * cantonal calculator. A MissingDataException raised along the way becomes an error on the result.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * The simple cantonal tax of Geneva: the rate of the base tariff at the rate-determining amount,
 * applied to the taxable amount. Without a tariff in the tax data, a warning and no part.
 */
public class GenevaTaxCalculator extends TaxCalculatorBase {
    public GenevaTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public IMethodResult<ISteuerKalkulation> calculateIncomeTax(ITaxRates taxRates, IParameters parameters,
            MethodResult<ISteuerKalkulation> result, CantonalTaxCalculator cantonal) {
        return calculate(taxRates, parameters, result, cantonal, Tarif.EinkommenGrundtarif, Gp.SteuerbaresEinkommenStaat,
                Gp.SatzbestimmendesEinkommenStaat, Cpid.StaatsEinkommenssteuer, Gp.EinfacheEinkommenssteuerStaat);
    }

    public IMethodResult<ISteuerKalkulation> calculateWealthTax(ITaxRates taxRates, IParameters parameters,
            MethodResult<ISteuerKalkulation> result, CantonalTaxCalculator cantonal) {
        return calculate(taxRates, parameters, result, cantonal, Tarif.VermoegenGrundtarif, Gp.SteuerbaresVermoegenStaat,
                Gp.SatzbestimmendesVermoegenStaat, Cpid.StaatsVermoegenssteuer, Gp.EinfacheVermoegenssteuerStaat);
    }

    /**
     * The simple tax of the module by the tariff, written back under the given id.
     */
    IMethodResult<ISteuerKalkulation> calculate(ITaxRates taxRates, IParameters parameters, MethodResult<ISteuerKalkulation> result,
            CantonalTaxCalculator cantonal, Tarif tarif, Gp taxableId, Gp rateId, Cpid cpid, Gp resultId) {
        try {
            Module module = parameters.getModule();
            ITarif moduleTarif = taxRates.getModuleData(module).getTarif(tarif);
            AmountParameter taxable = parameters.get(taxableId, AmountParameter.class);
            AmountParameter rate = parameters.get(rateId, AmountParameter.class);
            // With no tariff there is only a warning, but the total below is still written.
            if (moduleTarif == null) {
                addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.taxrates.missing.kantonal.tarif",
                        getLocale(), tarif.toString(), module.toString()));
            } else if (taxable != null && rate != null && rate.getValue() > 0.0) {
                // This is an average rate: the tax on the rate-determining amount divided by that
                // amount. If the tariff gives 5000 on 100000, the rate is 0.05, and a taxable
                // 80000 yields 4000 before rounding. The check rate > 0 above keeps this division
                // from dividing by zero.
                double satz = moduleTarif.getSteuerbetrag(rate.getValue()) / rate.getValue();
                // A negative taxable amount is taxed as zero.
                double basis = Math.max(0.0, taxable.getValue());
                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(cpid, basis, satz, cantonal.roundTax(basis * satz, module)));
            }
            // This runs whether or not a part was added, so on every path that reaches here
            // resultId gets the result's current total.
            parameters.add(new AmountParameter(resultId, result.getResult().getTotalSteuerBetrag()));
        } catch (MissingDataException ex) {
            // This goes through addError, so it counts as an error on the result. The message
            // names the missing parameter, and resultId is not written on this path.
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(),
                    String.valueOf(ex.getParameter())));
        }
        return result;
    }
}
