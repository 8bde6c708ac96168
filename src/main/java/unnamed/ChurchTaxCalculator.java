/*
 * Computes church tax parts into one calculation, working from the simple state income tax and the
 * simple state wealth tax. Each public method starts a result holding an empty calculation, and
 * the private calculate adds parts to it for one base. For every commune part of the matching
 * split and every taxpayer's denomination, that base is shared out, multiplied by the
 * denomination's commune rate and rounded with Round.round05. Missing tax rates, missing personal
 * data or a MissingDataException add an error and end that base's run. An unknown commune adds a
 * warning and is skipped.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.ITaxRates;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The church tax: each taxpayer's share of the simple cantonal income and wealth tax, times the
 * church tax of the taxpayer's denomination in each commune of the split. A couple shares the base
 * tax in halves.
 */
public class ChurchTaxCalculator extends TaxCalculatorBase {
    public ChurchTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public ChurchTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Same as the one-argument calculateChurchTax, so both income and wealth parts are computed.
     */
    public IMethodResult<IKirchensteuerKalkulation> calculate(IParameters parameters) {
        return calculateChurchTax(parameters);
    }

    /**
     * On the simple cantonal income and wealth tax.
     */
    public IMethodResult<IKirchensteuerKalkulation> calculateChurchTax(IParameters parameters) {
        MethodResult<IKirchensteuerKalkulation> result = newResult();
        // Income and wealth run into the same result. Its calculation holds the parts of both, and
        // its messages collect the errors and warnings of both runs.
        calculate(parameters, amount(parameters, Gp.EinfacheEinkommenssteuerStaat), Gp.VGemeindeSplitEinkommen,
                SteuerbasisNatur.Einkommen, result);
        calculate(parameters, amount(parameters, Gp.EinfacheVermoegenssteuerStaat), Gp.VGemeindeSplitVermoegen,
                SteuerbasisNatur.Vermoegen, result);
        return result;
    }

    /**
     * On the given base tax, as a tax on income.
     */
    public IMethodResult<IKirchensteuerKalkulation> calculateChurchTax(IParameters parameters, double baseTax) {
        MethodResult<IKirchensteuerKalkulation> result = newResult();
        // Only the income commune split is used, so the given base is spread as an income base.
        calculate(parameters, baseTax, Gp.VGemeindeSplitEinkommen, SteuerbasisNatur.Einkommen, result);
        return result;
    }

    /**
     * The result starts with an empty calculation, so a zero base or an early error still returns
     * a calculation, just one with no parts.
     */
    private MethodResult<IKirchensteuerKalkulation> newResult() {
        MethodResult<IKirchensteuerKalkulation> result = new MethodResult<>();
        result.setResult(new KirchensteuerKalkulation());
        return result;
    }

    private double amount(IParameters parameters, Gp id) {
        AmountParameter amount = parameters.get(id, AmountParameter.class);
        // An absent parameter or value counts as a base of 0, which calculate then skips without
        // any message.
        return amount == null || amount.getValue() == null ? 0.0 : amount.getValue();
    }

    private void calculate(IParameters parameters, double baseTax, Gp splitId, SteuerbasisNatur natur,
            MethodResult<IKirchensteuerKalkulation> result) {
        // A base of 0 or less adds neither parts nor messages. For example, with no wealth tax
        // only income parts appear.
        if (baseTax <= 0.0) {
            return;
        }
        try {
            ITaxRates taxRates = getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
            if (taxRates == null) {
                addError(result, new MissingDataWarning(getClass().getName() + ".calculateChurchTax", "std.taxrates.missing.year",
                        getLocale(), Integer.valueOf(parameters.getSteuerjahr())));
                return;
            }
            PersoenlicheDatenParameter persons = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
            if (persons == null || persons.getValue() == null) {
                addError(result, new MissingDataWarning(getClass().getName() + ".calculateChurchTax", "std.parameter.missing",
                        getLocale(), Gp.PersoenlicheDaten.toString()));
                return;
            }
            List<Konfession> konfessionen = konfessionen(persons.getValue());
            // The split comes from a MunicipalTaxCalculator that is handed this same result.
            for (IGemeindeSplit.ITeil teil : new MunicipalTaxCalculator(getTaxDataProvider(), getLocale()).getSplit(parameters, splitId,
                    result)) {
                IKGemeinde gemeinde = taxRates.getModuleData(parameters.getModule()).getKGemeinden().getKGemeinde(teil.getGemeindeId());
                if (gemeinde == null) {
                    addWarning(result, new WrongDataWarning(getClass().getName() + ".calculateChurchTax", "tax.community.not.exists",
                            getLocale(), Integer.valueOf(teil.getGemeindeId())));
                    continue;
                }
                for (Konfession konfession : konfessionen) {
                    // The commune's rate is a percent; for example, a rate of 12 becomes 0.12.
                    double satz = gemeinde.getSteuerfuss(konfession) / 100.0;
                    // A denomination without a rate in this commune adds no part, yet it still
                    // counts in the divisor below, so its share of the base stays untaxed.
                    if (satz > 0.0) {
                        // The base is split evenly per taxpayer. For example, base 1000, commune
                        // share 0.6 and two taxpayers give 300 each. A couple of different
                        // denominations thus gets one part per denomination.
                        double basis = baseTax * teil.getTeil() / konfessionen.size();
                        ((KirchensteuerKalkulation) result.getResult()).addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde,
                                teil.getGemeindeId(), konfession, natur, basis, satz, Round.round05(basis * satz)));
                    }
                }
            }
        } catch (MissingDataException ex) {
            // Parts added before the exception stay in the result alongside the error.
            addError(result, new MissingDataWarning(getClass().getName() + ".calculateChurchTax", "std.parameter.missing",
                    getLocale(), String.valueOf(ex.getParameter())));
        }
    }

    /**
     * The denominations of the taxpayers, one per taxpayer; a taxpayer without one belongs to none.
     */
    private List<Konfession> konfessionen(IPersoenlicheDaten persons) {
        List<Konfession> konfessionen = new ArrayList<>();
        // A missing taxpayer is skipped, so a single taxpayer carries the whole base. With no
        // taxpayers the list is empty and no parts are made.
        for (ISteuerpflichtige person : new ISteuerpflichtige[] {persons.getSteuerpflichtige1(), persons.getSteuerpflichtige2()}) {
            if (person != null) {
                // A null denomination counts as AndereOderKeine, so that taxpayer still takes a
                // share of the base.
                konfessionen.add(person.getKonfession() != null ? person.getKonfession() : Konfession.AndereOderKeine);
            }
        }
        return konfessionen;
    }
}
