/*
 * Computes the communal income and wealth tax for the module and tax year in the parameters. For
 * each part of the commune split, the simple cantonal tax is multiplied by the part's quota and by
 * the commune's multiplier, and the rounded amount is added as one part of a
 * GemeindeSteuerKalkulation. calculate runs the income and wealth paths separately and then merges
 * their parts, warnings and status. Each path collects its problems in a MethodResult and returns
 * early instead of throwing. For VS, the income tax goes to IncomeTaxCalculator, which is handed
 * this calculator, while the wealth tax still uses the common path.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The communal income and wealth tax: the simple cantonal tax times the commune's multiplier,
 * shared between the communes of the split by their quotas. VS is handed to its own calculator.
 * A commune without tax data gives a warning and no part.
 */
public class MunicipalTaxCalculator extends TaxCalculatorBase {
    public MunicipalTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public MunicipalTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The communal income and wealth tax together.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculate(IParameters parameters) {
        // The two paths are independent, so a failure in the income tax does not stop the wealth
        // tax from being computed.
        IMethodResult<IGemeindesteuerKalkulation> income = calculateIncomeTax(parameters);
        IMethodResult<IGemeindesteuerKalkulation> wealth = calculateWealthTax(parameters);
        MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<>();
        GemeindeSteuerKalkulation kalkulation = new GemeindeSteuerKalkulation();
        // The income parts come before the wealth parts in the merged calculation.
        kalkulation.addAll(income.getResult().getKalkulationsDetails());
        kalkulation.addAll(wealth.getResult().getKalkulationsDetails());
        result.setResult(kalkulation);
        result.getWarnings().add(income.getWarnings());
        result.getWarnings().add(wealth.getWarnings());
        // If either path fails, the whole result is marked as an error, but it still holds
        // whatever parts the other path produced.
        if (!income.isSucceeded() || !wealth.isSucceeded()) {
            result.setStatusError();
        }
        return result;
    }

    public IMethodResult<IGemeindesteuerKalkulation> calculateIncomeTax(IParameters parameters) {
        MethodResult<IGemeindesteuerKalkulation> result = newResult();
        try {
            // Only the income tax of VS leaves the common path; every other module, and VS wealth,
            // reaches calculate below.
            if (parameters.getModule() == Module.VS) {
                ITaxRates taxRates = getTaxData(parameters, result);
                // When the rates are missing, getTaxData has already recorded the error, so the
                // empty result is returned as it is.
                return taxRates == null ? result : new IncomeTaxCalculator(getTaxDataProvider(), getLocale())
                        .calculateMunicipalIncomeTax(taxRates, parameters, result, this);
            }
        } catch (MissingDataException ex) {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculateIncomeTax", "std.parameter.missing",
                    getLocale(), String.valueOf(ex.getParameter())));
            return result;
        }
        return calculate(parameters, Gp.EinfacheEinkommenssteuerStaat, Gp.VGemeindeSplitEinkommen, Cpid.GemeindeEinkommenssteuer, result);
    }

    public IMethodResult<IGemeindesteuerKalkulation> calculateWealthTax(IParameters parameters) {
        return calculate(parameters, Gp.EinfacheVermoegenssteuerStaat, Gp.VGemeindeSplitVermoegen, Cpid.GemeindeVermoegenssteuer,
                newResult());
    }

    /**
     * The result starts with an empty calculation, so callers such as calculate can read
     * getResult() even after an early return.
     */
    private MethodResult<IGemeindesteuerKalkulation> newResult() {
        MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<>();
        result.setResult(new GemeindeSteuerKalkulation());
        return result;
    }

    private ITaxRates getTaxData(IParameters parameters, MethodResult<?> result) throws MissingDataException {
        ITaxRates taxRates = getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
        // Missing rates for the year count as an error rather than a warning, and the message
        // carries the tax year.
        if (taxRates == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".getTaxData", "std.taxrates.missing.year", getLocale(),
                    Integer.valueOf(parameters.getSteuerjahr())));
        }
        return taxRates;
    }

    private MethodResult<IGemeindesteuerKalkulation> calculate(IParameters parameters, Gp baseId, Gp splitId, Cpid cpid,
            MethodResult<IGemeindesteuerKalkulation> result) {
        try {
            Module module = parameters.getModule();
            ITaxRates taxRates = getTaxData(parameters, result);
            if (taxRates == null) {
                return result;
            }
            AmountParameter base = parameters.get(baseId, AmountParameter.class);
            // Without a base amount no part can be computed; the result carries a warning and an
            // empty calculation.
            if (base == null || base.getValue() == null) {
                addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(),
                        baseId.toString()));
                return result;
            }
            // An empty split, for example when the split parameter is missing, adds no part at
            // all.
            for (IGemeindeSplit.ITeil teil : getSplit(parameters, splitId, result)) {
                IVGemeinde gemeinde = taxRates.getModuleData(module).getVGemeinden().getVGemeinde(teil.getGemeindeId());
                // An unknown commune is skipped with a warning, and the remaining parts are still
                // computed.
                if (gemeinde == null) {
                    addWarning(result, new WrongDataWarning(getClass().getName() + ".calculate", "tax.community.not.exists", getLocale(),
                            Integer.valueOf(teil.getGemeindeId())));
                    continue;
                }
                // For example, a base of 10000 with a quota of 0.5 gives a basis of 5000; a
                // multiplier of 120 gives a rate of 1.2, and the tax is Round.round05(6000).
                double basis = base.getValue() * teil.getTeil();
                // The multiplier is given in percent, which is why it is divided by 100.
                double satz = gemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) / 100.0;
                getGemeindeSteuerKalkulation(result).addTeil(new GemeindesteuerKalkulationTeil(cpid, teil.getGemeindeId(), basis, satz,
                        Round.round05(basis * satz), teil.getTeil()));
            }
        } catch (MissingDataException ex) {
            // A MissingDataException ends the loop, but the parts added before it remain in the
            // result next to the error.
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(),
                    String.valueOf(ex.getParameter())));
        }
        return result;
    }

    /**
     * The parts of the commune split under the id; without a split, a warning and no part.
     */
    List<IGemeindeSplit.ITeil> getSplit(IParameters parameters, Gp splitId, MethodResult<?> result) {
        GemeindeSplitParameter split = parameters.get(splitId, GemeindeSplitParameter.class);
        // A missing split, or a split without a value, gives a warning, and the empty list makes
        // the caller's loop do nothing.
        if (split == null || split.getValue() == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".getSplit", "std.parameter.missing", getLocale(),
                    splitId.toString()));
            return Collections.emptyList();
        }
        return split.getValue().getTeilen();
    }

}
