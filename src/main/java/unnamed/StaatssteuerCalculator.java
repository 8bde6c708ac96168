/*
 * Works out the cantonal tax on the first partner's capital payments from pension funds. It looks
 * up the basic income tariff of the declaration's module for the tax year, then takes one fifth of
 * the tariff's average rate at the rounded payment and multiplies it by the cantonal multiplier.
 * The result is a single Staatssteuer part. Missing tariffs or parameters become warnings on the
 * result rather than exceptions.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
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

/**
 * The cantonal tax on capital payments from pension funds, taxed apart from the other income: a
 * fifth of the rate of the income tariff at the payment, times the cantonal multiplier.
 */
public class StaatssteuerCalculator extends TaxCalculatorBase {
    public StaatssteuerCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        // The result always carries a SteuerKalkulation, so each early return hands back an empty
        // calculation rather than none.
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        AmountParameter payment = parameters.get(Gp.KapitalleistungenAusVorsorge_Partner1, AmountParameter.class);
        // A missing, empty, zero or negative payment means no capital tax at all, and no warning
        // is added.
        if (payment == null || payment.getValue() == null || payment.getValue() <= 0.0) {
            return result;
        }
        try {
            Module module = parameters.getModule();
            ITaxRates taxRates = getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
            // Without tax data for the year, the tarif stays null, and that reports the same
            // warning as a module without this tariff.
            ITarif tarif = taxRates == null ? null : taxRates.getModuleData(module).getTarif(Tarif.EinkommenGrundtarif);
            if (tarif == null) {
                addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.taxrates.missing.kantonal.tarif",
                        getLocale(), Tarif.EinkommenGrundtarif.toString(), module.toString()));
                return result;
            }
            CantonalTaxCalculator cantonal = new CantonalTaxCalculator(getTaxDataProvider(), getLocale());
            double basis = cantonal.roundTaxBase(payment.getValue(), module, parameters.getSteuerjahr());
            // The tariff amount divided by the base gives the average rate. For example, a base of
            // 100000 with a tariff amount of 8000 gives 0.08, a fifth of that is 0.016, and a
            // multiplier of 1.2 makes 0.0192, which is 1920 before rounding.
            double satz = tarif.getSteuerbetrag(basis) / basis / 5.0 * cantonal.getKantonalSteuerfuss(parameters, result.getWarnings());
            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, basis, satz,
                    cantonal.roundTaxAmount(basis * satz, module)));
        } catch (MissingDataException ex) {
            // Any MissingDataException raised while calculating is reported with the name of the
            // missing parameter. The calculation built so far is still returned.
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(),
                    String.valueOf(ex.getParameter())));
        }
        return result;
    }
}
