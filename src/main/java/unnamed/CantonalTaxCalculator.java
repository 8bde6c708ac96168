/*
 * Computes a canton's state income and wealth tax for one tax year as itemized calculation parts,
 * using amounts kept in a shared IParameters bag. The getSimple methods look up the tariff and
 * build the base tax parts. The refine methods scale those parts by the cantonal multiplier from
 * getKantonalSteuerfuss and let the last part absorb rounding, and getStateTax and
 * getSimpleStateTax merge income and wealth. Missing inputs are replaced by defaults that are
 * written back into the parameters with a warning, as are tariff ids and totals, so later calls
 * see them. Several cantons are handed to dedicated calculators, which receive this instance.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The class keeps no fields of its own: its state is the provider and locale reached through
 * getTaxDataProvider and getLocale, plus the IParameters passed to each call, which every method
 * reads and writes.
 */
public class CantonalTaxCalculator extends TaxCalculatorBase {
    /**
     * The provider given here is also passed to every helper calculator created in the methods
     * below.
     */
    public CantonalTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    /**
     * The locale is used for every warning created here and is passed on to the helper
     * calculators.
     */
    public CantonalTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Chooses the income or wealth tariff for the module, stores its id in the parameters under
     * TarifEinkommen or TarifVermoegen, and returns it. If getModule or getSteuerjahr throws
     * MissingDataException, an error is added and no tariff is stored.
     */
    public IMethodResult<Tarif> getTarif(IParameters parameters, boolean isWealth) {
        Tarif tarif = null;
        MethodResult methodResult = new MethodResult();
        try {
            Module module = parameters.getModule();
            int taxYear = parameters.getSteuerjahr();
            // Cantons in this group use the basic tariff for both income and wealth.
            switch (module) {
                case GE:
                case VD:
                case VS:
                case GL:
                case NE:
                case SO:
                case SZ:
                case SG:
                case SH:
                case TG:
                case UR:
                case GR:
                case NW:
                case OW:
                case FR:
                case AI:
                case AG:
                    tarif = isWealth ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                    break;
                // These cantons use the basic wealth tariff. For income they use the family tariff
                // when getDoubleTarif finds children or a married or registered couple.
                case TI:
                case ZG:
                case JU:
                case BE:
                case LU:
                case AR:
                    if (isWealth) {
                        tarif = Tarif.VermoegenGrundtarif;
                        break;
                    } else {
                        tarif = getDoubleTarif(isWealth, parameters, methodResult.getWarnings());
                        break;
                    }
                // BS chooses between the basic and the family tariff for both income and wealth.
                case BS:
                    tarif = getDoubleTarif(isWealth, parameters, methodResult.getWarnings());
                    break;
                case BL:
                    tarif = isWealth ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                    break;
                // ZH asks ZurichTaxCalculator, which reports problems into this result's warnings.
                // Any warning there gives the result warning status, but the tariff that was
                // returned is still used.
                case ZH:
                    tarif = new ZurichTaxCalculator(this.getTaxDataProvider(), this.getLocale()).getTarif(taxYear, isWealth, parameters, methodResult.getWarnings());
                    if (methodResult.getWarnings().size() > 0) {
                        methodResult.setStatusWarning();
                        break;
                    }
                    break;
                case FL:
                    tarif = isWealth ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                    break;
            }
            // Only a module that matches no case, or a null from the Zurich calculator, reaches
            // here, because getDoubleTarif always returns a tariff. The basic tariff is then used,
            // with a warning that names the module.
            if (tarif == null) {
                this.addWarning(methodResult, new MissingDataWarning((new StringBuilder(String.valueOf(this.getClass().getName()))).append(".getTarif").toString(), "std.tarif.unrecognized.kanton.code", this.getLocale(), module.toString()));
                methodResult.setResult(isWealth ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif);
                tarif = isWealth ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
            }
            methodResult.setResult(tarif);
            // Once the id is stored, the simple tax methods reuse it instead of calling getTarif
            // again. A later change of civil status or children does not change the tariff while
            // this parameter remains.
            Gp key = isWealth ? Gp.TarifVermoegen : Gp.TarifEinkommen;
            parameters.add(new IntegerParameter(key, Integer.valueOf(tarif.getId())));
        } catch (MissingDataException ex) {
            this.addError(methodResult, new MissingDataWarning((new StringBuilder(String.valueOf(this.getClass().getName()))).append(".getTarif").toString(), "std.parameter.missing", this.getLocale(), ex.getParameter().toString()));
        }
        return methodResult;
    }

    /**
     * Builds the simple income tax and then scales it with refineStateIncomeTax.
     * getSimpleStateIncomeTax has already run the refinement once to store the refined total in
     * the parameters; this second run produces the refined result that is returned.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTax(IParameters parameters) {
        return refineStateIncomeTax(parameters, this.getSimpleStateIncomeTax(parameters));
    }

    /**
     * Turns a simple income tax into the tax due by multiplying it by the cantonal multiplier and
     * subtracting the NE child rebate. A failed simple result is passed through unchanged after
     * its total is stored as EinkommenssteuerStaat. BS and VS go to their own calculators, and GE
     * returns the simple result as it is.
     */
    public IMethodResult<ISteuerKalkulation> refineStateIncomeTax(IParameters parameters, IMethodResult<ISteuerKalkulation> stateIncomeTaxResult) {
        if (stateIncomeTaxResult.isSucceeded()) {
            // A fresh result collects the refined parts, and the simple result's warnings are
            // copied into it so callers see both.
            MethodResult<ISteuerKalkulation> result = new MethodResult<>();
            result.setResult(new SteuerKalkulation());
            result.getWarnings().add(stateIncomeTaxResult.getWarnings());
            try {
                Module module = parameters.getModule();
                int taxYear = parameters.getSteuerjahr();
                // This value feeds only the scaled earlier steps. The total uses the second read
                // in the default case.
                double stateTaxStepAt = getKantonalSteuerfuss(parameters, result.getWarnings());
                switch (module) {
                    case BS:
                        return new BaselStadtTaxCalculator(this.getTaxDataProvider(), this.getLocale()).refineStateIncomeTax(parameters, stateIncomeTaxResult, this);
                    // GE needs no scaling here: its simple total is stored and the simple result
                    // is returned.
                    case GE:
                        parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTaxResult.getResult().getTotalSteuerBetrag()));
                        return stateIncomeTaxResult;
                    // VS computes the state income tax anew in IncomeTaxCalculator, which fills
                    // this new result instead of reusing the simple tax.
                    case VS:
                        return new IncomeTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateStateIncomeTax(parameters, result, this);
                    default:
                        try {
                            double stateTaxStepAt2 = getKantonalSteuerfuss(parameters, result.getWarnings());
                            // The rebate is 0 for every module except NE from tax year 2014; see
                            // getChildDeduction.
                            double childRebate = getChildDeduction(module, taxYear, parameters, result.getWarnings());
                            // Example: a simple total of 1000 and a multiplier of 0.98 give 980
                            // before the module rounding applied by roundTaxAmount.
                            double stateTaxAfterRebate = this.roundTaxAmount(stateIncomeTaxResult.getResult().getTotalSteuerBetrag() * stateTaxStepAt2, module);
                            double stateTaxToCollect = stateTaxAfterRebate;
                            // The rebate is capped at the tax so the collected amount cannot go
                            // below 0. A rebate of 1200 on a tax of 980 becomes 980 and leaves 0
                            // to collect.
                            if (childRebate > stateTaxToCollect) {
                                childRebate = stateTaxToCollect;
                            }
                            double stateTaxToCollect2 = stateTaxToCollect - childRebate;
                            List<ISteuerKalkulationTeil> rateSteps = stateIncomeTaxResult.getResult().getKalkulationsDetails();
                            // Each step except the last is scaled with the module's rate and
                            // amount rounding. With a single step, only the remainder logic below
                            // runs.
                            if (rateSteps.size() > 1) {
                                for (int i = 0; i < rateSteps.size() - 1; i++) {
                                    ISteuerKalkulationTeil step = rateSteps.get(i);
                                    double stepRate = this.roundRate(step.getSatz() * stateTaxStepAt, module);
                                    double stateTaxStep = this.roundAmount(step.getSteuerBetrag() * stateTaxStepAt, module);
                                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(step.getId(), step.getBasisBetrag(), stepRate, stateTaxStep));
                                }
                            }
                            // The rebate part is added before the last step, so the running total
                            // read there already includes it. Example: the capped tax to collect
                            // is 900 (1000 less a rebate of 100) and the scaled earlier steps are
                            // 700. The running total is then 700 - 100 = 600, and the last step
                            // takes 900 - 600 = 300, so the parts sum to 900.
                            if (childRebate > 0.0d) {
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, -childRebate, 1.0d, -childRebate));
                            }
                            if (rateSteps.size() > 0) {
                                // The last step takes the remainder so that the parts add up to the rounded total
                                double amount = rateSteps.get(rateSteps.size() - 1).getBasisBetrag();
                                Cpid steuernCPID = rateSteps.get(rateSteps.size() - 1).getId();
                                double lastStepTax = stateTaxToCollect2 - result.getResult().getTotalSteuerBetrag();
                                double lastStepRate = 0.0d;
                                // A zero base leaves the rate at 0 instead of dividing by zero,
                                // but the remainder amount is still added.
                                if (amount != 0.0d) {
                                    lastStepRate = this.roundRate(lastStepTax / amount, module);
                                }
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(steuernCPID, amount, lastStepRate, lastStepTax));
                            }
                        } catch (MissingDataException e) {
                            // Reached when getKantonalSteuerfuss or getChildDeduction lacks a
                            // required parameter. The result holds only the parts added so far.
                            addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
                            return result;
                        } catch (TaxCalculationException e2) {
                            // TaxCalculationException comes from getTaxRates when the provider has
                            // no data for the year, and only the NE child deduction asks for it.
                            addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.taxrates.missing.year", getLocale(), new Object[]{Integer.valueOf(taxYear)}));
                            return result;
                        }
                        // The refined total, rebate included, is the value later steps read as
                        // EinkommenssteuerStaat.
                        parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                        return result;
                }
            } catch (MissingDataException e1) {
                addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), new Object[]{e1.getParameter().toString()}));
                return result;
            }
        }
        // Reached only when the simple result failed: its total is stored and the simple result is
        // returned with its errors.
        parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, stateIncomeTaxResult.getResult().getTotalSteuerBetrag()));
        return stateIncomeTaxResult;
    }

    /**
     * Computes the NE state child rebate from tax year 2014; every other module and year returns
     * 0. The per-child amount from the year's NE data is scaled by taxable income over
     * rate-defining income, clamped to 0..1. Example: 2 children, 300 per child, taxable 60000 and
     * rate-defining 80000 give 2 × 300 × 0.75 = 450 before round05.
     */
    private double getChildDeduction(Module module, int taxYear, IParameters parameters, WarningsCollection warnings) throws MissingDataException, TaxCalculationException {
        double stateChildDeduction = 0.0d;
        switch (module) {
            case NE:
                if (taxYear > 2013) {
                    double childCount = 0.0d;
                    // An entered child factor takes precedence. A factor present with a null value
                    // counts as no children, while an absent one makes ChildrenCountService do the
                    // counting.
                    NumberParameter childCountParameter = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
                    if (childCountParameter == null) {
                        childCount = getChildrenCount(parameters, warnings);
                    } else if (childCountParameter.getValue() != null) {
                        childCount = childCountParameter.getValue().doubleValue();
                    }
                    if (childCount > 0.0d) {
                        double wealthBase = getTaxableIncome(parameters, warnings);
                        double rateBase = getRateDefiningIncome(parameters, warnings);
                        // A positive lottery win is removed from both bases, as
                        // getSimpleStateIncomeTax does for NE, so the ratio uses bases comparable
                        // to the tax itself.
                        AmountParameter winParameter = parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                        if (winParameter != null) {
                            double winAmount = winParameter.getValue();
                            if (winAmount > 0.0d) {
                                wealthBase -= winAmount;
                                rateBase -= winAmount;
                            }
                        }
                        // These are the same rounding functions the simple income tax applies to
                        // taxable and rate-defining income.
                        double roundedWealthBase = this.roundWealthBase(wealthBase, module, taxYear);
                        double roundedRateBase = this.roundBaseForModule(rateBase, module, taxYear);
                        double reductionRate = 0.0d;
                        // A rounded rate-defining income of 0 or less leaves the ratio, and so the
                        // rebate, at 0 instead of dividing by zero.
                        if (roundedRateBase > 0.0d) {
                            reductionRate = Math.min(1.0d, Math.max(0.0d, roundedWealthBase / roundedRateBase));
                        }
                        stateChildDeduction = Round.round05(childCount * getTaxRates(taxYear).getNEParameters().getKinderAbzugStaatsteuer() * reductionRate);
                        break;
                    }
                }
                break;
        }
        return stateChildDeduction;
    }

    /**
     * Unlike the other getTaxData calls, which add a warning or error themselves, this throws
     * TaxCalculationException for a missing year so refineStateIncomeTax can report it with the
     * year.
     */
    private ITaxRates getTaxRates(int taxYear) throws TaxCalculationException {
        ITaxRates result = getTaxDataProvider().getTaxData(taxYear);
        if (result != null) {
            return result;
        }
        throw new TaxCalculationException("Tax Rates for year " + taxYear + " not found");
    }

    /**
     * Counts children with ChildrenCountService and merges its warnings into the caller's
     * collection.
     */
    private int getChildrenCount(IParameters parameters, WarningsCollection warnings) throws MissingDataException {
        IMethodResult<Integer> result = new ChildrenCountService(getTaxDataProvider(), getLocale()).calculateChildrenCount(parameters);
        warnings.add(result.getWarnings());
        return result.getResult().intValue();
    }

    /**
     * Computes the state income tax before the cantonal multiplier. It sums qualified
     * participations and reads taxable and rate-defining income, and BL, VS and GE then use their
     * own calculators. Otherwise it removes lottery wins and participation reductions, rounds both
     * bases, applies splitting and the VD family reduction, and takes the tax from the cantonal
     * tariff. The total is stored as EinfacheEinkommenssteuerStaat, and the refinement runs once
     * to store EinkommenssteuerStaat. The unrefined result is returned.
     */
    public IMethodResult<ISteuerKalkulation> getSimpleStateIncomeTax(IParameters parameters) {
        double taxableIncome;
        double rateDefiningIncome;
        Double childDeduction;
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        try {
            Module module = parameters.getModule();
            int taxYear = parameters.getSteuerjahr();
            // With no tax data for the year, the calculation ends with an error before anything is
            // stored in the parameters.
            ITaxRates taxRates = getTaxDataProvider().getTaxData(taxYear);
            if (taxRates == null) {
                addError(result, new MissingDataWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.taxrates.missing.year", getLocale(), new Object[]{Integer.valueOf(taxYear)}));
                return result;
            }
            QualBeteiligungenParameter qualBeteiligungenParameter = parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
            // The count only shows whether a participation list exists. The sum below includes
            // only the amounts that the canton's rules qualify for income.
            int qualifizierteBeteiligungenCount = qualBeteiligungenParameter != null ? qualBeteiligungenParameter.getValue().size() : 0;
            IDividendenprivileg beteiligungsRegeln = taxRates.getModuleData(module).getBeteiligungsRegeln();
            boolean supportsIncomeBeteiligung = beteiligungsRegeln.isUnterstuetztEinkommen();
            double qualifizierteBeteiligungen = 0.0d;
            // Only cantons whose rules support participations on income get a non-zero sum.
            if (supportsIncomeBeteiligung && qualifizierteBeteiligungenCount > 0) {
                if (qualBeteiligungenParameter != null) {
                    for (IQualBeteiligung qb : qualBeteiligungenParameter.getValue()) {
                        if (ParticipationRules.isIncomeQualified(qb, beteiligungsRegeln)) {
                            qualifizierteBeteiligungen += qb.getEinkommenBetrag();
                        }
                    }
                }
            }
            double taxableIncome2 = getTaxableIncome(parameters, result.getWarnings());
            // Under the partial-rate method, participations are taxed out of the taxable income,
            // so they are capped at it with a warning. For example, 60000 of participations
            // against 50000 of taxable income are reduced to 50000.
            if (beteiligungsRegeln.isTeilSatzVerfahren() && taxableIncome2 < qualifizierteBeteiligungen) {
                addWarning(result, new WrongDataWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.too.much.beteiligungs", getLocale(), new Object[]{Double.valueOf(taxableIncome2), Double.valueOf(qualifizierteBeteiligungen)}));
                qualifizierteBeteiligungen = taxableIncome2;
            }
            // When missing, this defaults to the taxable income, which at this point is already
            // read and stored.
            double rateDefiningIncome2 = getRateDefiningIncome(parameters, result.getWarnings());
            // The three delegates receive the result built so far, which already holds the
            // warnings from reading the incomes.
            switch (module) {
                case BL:
                    return new StateTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateIncomeTax(taxRates, parameters, result, this);
                case VS:
                    return new IncomeTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateStateIncomeTaxWithRates(taxRates, parameters, result, this);
                case GE:
                    return new GenevaTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateIncomeTax(taxRates, parameters, result, this);
                default:
                    // For JU, SZ, TI, NE and BE, a positive lottery win is removed from both
                    // bases. Without a win parameter the case falls through to default, and the
                    // bases stay unchanged.
                    switch (module) {
                        case JU:
                        case SZ:
                        case TI:
                        case NE:
                        case VS:
                        case BE:
                            AmountParameter winParameter = parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                            if (winParameter != null) {
                                double winAmount = winParameter.getValue();
                                if (winAmount > 0.0d) {
                                    taxableIncome = taxableIncome2 - winAmount;
                                    rateDefiningIncome = rateDefiningIncome2 - winAmount;
                                    break;
                                } else {
                                    taxableIncome = taxableIncome2;
                                    rateDefiningIncome = rateDefiningIncome2;
                                    break;
                                }
                            }
                        default:
                            taxableIncome = taxableIncome2;
                            rateDefiningIncome = rateDefiningIncome2;
                            break;
                    }
                    // Without the partial-rate method, qualified participations lower both bases
                    // directly, unless the flag says the deduction is already included.
                    // qualifizierteBeteiligungen is then reset to 0 so the tariff step below does
                    // not subtract them a second time.
                    if (!beteiligungsRegeln.isTeilSatzVerfahren()) {
                        BooleanParameter runParameter = parameters.get(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);
                        if (runParameter == null) {
                            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "beteiligungsabzug.in.einkommen.staat.param.missing", getLocale(), new Object[0]));
                            runParameter = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
                            parameters.add(runParameter);
                        }
                        double beteiligungReduktion = 0.0d;
                        // The reduction runs only when the flag says it is not already in the
                        // income, the canton supports income participations, and the qualified sum
                        // is positive.
                        if (!runParameter.getValue().booleanValue() && supportsIncomeBeteiligung && qualifizierteBeteiligungenCount > 0 && qualBeteiligungenParameter != null && qualifizierteBeteiligungen > 0.0d) {
                            double amountUsed = 0.0d;
                            for (IQualBeteiligung beteiligung : qualBeteiligungenParameter.getValue()) {
                                if (ParticipationRules.isIncomeQualified(beteiligung, beteiligungsRegeln)) {
                                    // Each participation contributes at most what is left of the
                                    // capped sum, so the amounts used never exceed
                                    // qualifizierteBeteiligungen.
                                    double currentAmount = Math.min(qualifizierteBeteiligungen - amountUsed, beteiligung.getEinkommenBetrag());
                                    amountUsed += currentAmount;
                                    // Only the untaxed share is removed: an amount of 10000 with a
                                    // factor of 0.6 removes 4000. The part is recorded with zero
                                    // rate and zero tax, so it appears in the details without
                                    // changing the total.
                                    double reduction = currentAmount - (currentAmount * ParticipationRules.getIncomeTaxFactor(beteiligung, beteiligungsRegeln, module, taxYear));
                                    beteiligungReduktion += reduction;
                                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -reduction, 0.0d, 0.0d));
                                }
                            }
                        }
                        taxableIncome -= beteiligungReduktion;
                        rateDefiningIncome -= beteiligungReduktion;
                        qualifizierteBeteiligungen = 0.0d;
                    }
                    // Taxable income is rounded with roundWealthBase and rate-defining income with
                    // roundBaseForModule, which give different results only for NW. Negative
                    // results are raised to 0.
                    double roundedTaxableIncome = this.roundWealthBase(taxableIncome, module, taxYear);
                    if (roundedTaxableIncome < 0.0d) {
                        roundedTaxableIncome = 0.0d;
                    }
                    double roundedRateDefiningIncome = this.roundBaseForModule(rateDefiningIncome, module, taxYear);
                    if (roundedRateDefiningIncome < 0.0d) {
                        roundedRateDefiningIncome = 0.0d;
                    }
                    // The rate is found on income divided by the splitting factor for this module
                    // and splitting type. Example: 100000 with factor 2 is looked up at 50000,
                    // then rounded again below.
                    double splittingFactor = taxRates.getEinkommenSplittingSatz(module, getTarifSplittingType(parameters, result.getWarnings()));
                    double rateDefiningIncomeBeforeDeductions = roundedRateDefiningIncome / splittingFactor;
                    // VD subtracts a family reduction from the split income. It is computed from
                    // the unsplit rounded income, the child count (null counts as 0) and the
                    // factor. A TaxCalculationException returns the result with an error added.
                    if (module == Module.VD) {
                        ChildrenCountCalculator vdchildcountcalculator = new ChildrenCountCalculator(this.getTaxDataProvider(), this.getLocale());
                        try {
                            Double childCount = vdchildcountcalculator.getChildrenCountVD(parameters, result.getWarnings());
                            childDeduction = taxRates.getFamilienReduktionVD(roundedRateDefiningIncome, childCount == null ? 0.0d : childCount.doubleValue(), splittingFactor);
                        } catch (TaxCalculationException ex) {
                            addError(result, new CalculationWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "error.calculating.children.count", getLocale(), new Object[]{ex.getMessage()}));
                            return result;
                        }
                    } else {
                        childDeduction = Double.valueOf(0.0d);
                    }
                    // The family reduction is subtracted after splitting, so it lowers the income
                    // at which the rate is read, not the taxable income.
                    double rateDefiningIncomeAfterDeductions = rateDefiningIncomeBeforeDeductions - childDeduction.doubleValue();
                    // The split and reduced income is rounded again and stored for other
                    // calculators. It is the only base at which the tariff is read below.
                    double roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting = this.roundBaseForModule(rateDefiningIncomeAfterDeductions, module, taxYear);
                    parameters.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting));
                    Double taxableIncome2Local = null;
                    // At 0 or below, no tariff is read and no tax part is added, so the simple
                    // income tax stays 0.
                    if (roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting > 0.0d) {
                        // Taken from the parameter if present. Otherwise getTarif also stores it
                        // there.
                        IntegerParameter tarifParameter = parameters.get(Gp.TarifEinkommen, IntegerParameter.class);
                        if (tarifParameter == null) {
                            IMethodResult<Tarif> tarifResult = this.getTarif(parameters, false);
                            result.getWarnings().add(tarifResult.getWarnings());
                            if (!tarifResult.isSucceeded()) {
                                addError(result, new CalculationWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.error.calculating.tariff", getLocale(), new Object[0]));
                                return result;
                            }
                            tarifParameter = new IntegerParameter(Gp.TarifEinkommen, tarifResult.getResult().getId());
                        }
                        double taxToCollect = 0.0d;
                        double splittingChildDeduction = 0.0d;
                        Tarif tarif = Tarif.fromId(tarifParameter.getValue());
                        ITarif stateTariff = taxRates.getModuleData(module).getTarif(tarif);
                        // A missing tariff for this canton leaves the tax at 0 with a warning
                        // instead of failing.
                        if (stateTariff != null) {
                            // Special tariffs give a percentage rate read at the split income and
                            // applied to the whole rounded taxable income. Example: a rate of 5.2
                            // becomes 0.052, and 50000 of taxable income gives 2600.
                            // Participations get no separate parts on this path.
                            if (stateTariff.isSpecial()) {
                                if (roundedTaxableIncome > 0.0d) {
                                    double rate = this.roundRate(stateTariff.getSatz(roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting) / 100.0d, module);
                                    taxToCollect = this.roundAmount(roundedTaxableIncome * rate, module);
                                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, roundedTaxableIncome, rate, taxToCollect));
                                }
                            } else {
                                // Regular tariffs give a tax amount at the split income. That
                                // amount divided by the income is the average rate, which is
                                // applied to taxable income less participations.
                                double kantonalSteuerTarifBetrag = stateTariff.getSteuerbetrag(roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting);
                                // AG drops the fraction of the tariff amount before the rate is
                                // derived.
                                if (module == Module.AG) {
                                    kantonalSteuerTarifBetrag = Math.floor(kantonalSteuerTarifBetrag);
                                }
                                if (module == Module.SZ) {
                                    // The municipal base is taken before the cantonal surcharges on the upper brackets
                                    taxableIncome2Local = this.roundAmount((roundedTaxableIncome - qualifizierteBeteiligungen) * (kantonalSteuerTarifBetrag / roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting), module);
                                    // Example: at a split income of 400000 the surcharges are
                                    // (386000 − 230400) × 3.35% = 5212.6 and (400000 − 386000) ×
                                    // 1.35% = 189, adding 5401.6 to the tariff amount. At 230400
                                    // or below, nothing is added.
                                    kantonalSteuerTarifBetrag = kantonalSteuerTarifBetrag
                                            + (Math.min(386000.0d, roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting) - Math.min(230400.0d, roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting)) * 3.35d / 100.0d
                                            + (roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting - Math.min(386000.0d, roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting)) * 1.35d / 100.0d;
                                }
                                // Example: a tariff amount of 2500 at 50000 gives a rate of 0.05.
                                // With 80000 of taxable income and 10000 of participations, the
                                // part is 70000 × 0.05 = 3500. The participations are 0 here
                                // unless the partial-rate method applies.
                                double staatlicherSteuersatzEinkommenZusatzsteuer = kantonalSteuerTarifBetrag / roundedStaatlicherSatzbestimmendesEinkommenBeiSplitting;
                                double staatlicherSteuerbarerEinkommenZusatzsteuer = roundedTaxableIncome - qualifizierteBeteiligungen;
                                taxToCollect = this.roundAmount(staatlicherSteuerbarerEinkommenZusatzsteuer * staatlicherSteuersatzEinkommenZusatzsteuer, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, staatlicherSteuerbarerEinkommenZusatzsteuer, staatlicherSteuersatzEinkommenZusatzsteuer, taxToCollect));
                                // Under the partial-rate method, each qualified participation gets
                                // its own part, taxed at the average rate times its income tax
                                // factor. The same capped allocation as the reduction above is
                                // used.
                                if (beteiligungsRegeln.isTeilSatzVerfahren() && supportsIncomeBeteiligung && qualifizierteBeteiligungen != 0.0d && qualBeteiligungenParameter != null && qualBeteiligungenParameter.getValue().size() > 0) {
                                    double amountUsed = 0.0d;
                                    for (IQualBeteiligung beteiligung : qualBeteiligungenParameter.getValue()) {
                                        if (ParticipationRules.isIncomeQualified(beteiligung, beteiligungsRegeln)) {
                                            double qualBeteiligungsbetragStaat = Math.min(qualifizierteBeteiligungen - amountUsed, beteiligung.getEinkommenBetrag());
                                            amountUsed += qualBeteiligungsbetragStaat;
                                            double qualSatz = this.roundRate(staatlicherSteuersatzEinkommenZusatzsteuer * ParticipationRules.getIncomeTaxFactor(beteiligung, beteiligungsRegeln, module, taxYear), module);
                                            double qualSatzBetrag = this.roundAmount(qualBeteiligungsbetragStaat * qualSatz, module);
                                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, qualBeteiligungsbetragStaat, qualSatz, qualSatzBetrag));
                                        }
                                    }
                                }
                                // NE may add one more part from NeuchatelTaxCalculator; a null
                                // means none is added.
                                if (module == Module.NE) {
                                    SteuerKalkulationTeil neuchatelUniqueParticipation = new NeuchatelTaxCalculator(this.getTaxDataProvider(), this.getLocale()).getAdditionalTaxPart(parameters);
                                    if (neuchatelUniqueParticipation != null) {
                                        getSteuerKalkulation(result).addTeil(neuchatelUniqueParticipation);
                                    }
                                }
                            }
                        } else {
                            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.taxrates.missing.kantonal.tarif", getLocale(), new Object[]{tarif.toString(), module.toString()}));
                        }
                        // FR from 2014 adds a fixed minimum tax when the computed tax is 0 or
                        // less. taxToCollect holds only the main tariff part, not the
                        // participation parts.
                        if (module == Module.FR && taxYear >= 2014 && taxToCollect <= 0.0d) {
                            double nettoEinkommen = 0.0d;
                            double satzbestimmendesEinkommenStaat = 0.0d;
                            // Without a net income parameter, the net income equals the taxable
                            // income. The condition below can then never hold, since one value
                            // cannot be both below the threshold and at or above it.
                            AmountParameter nettoEinkommenAmountParameter = parameters.get(Gp.NettoEinkommen, AmountParameter.class);
                            if (nettoEinkommenAmountParameter == null) {
                                nettoEinkommen = taxableIncome2;
                            } else {
                                nettoEinkommen = nettoEinkommenAmountParameter.getValue();
                            }
                            IFRParameters frparameters = taxRates.getFRParameters();
                            // Example: with a threshold of 10000, a taxable income of 8000 and a
                            // net income of 12000, the minimum tax is added. The threshold and the
                            // amount come from the year's FR data.
                            if (taxableIncome2 < frparameters.geIncomeThresholdForMinimalTax() && nettoEinkommen >= frparameters.geIncomeThresholdForMinimalTax()) {
                                double minimaleStaatlicheSteuer = frparameters.getMinimalTaxAmount();
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.MinimalStaatsEinkommenssteuer, minimaleStaatlicheSteuer, 0.0d, minimaleStaatlicheSteuer));
                            }
                        }
                    }
                    // The total includes every part added, but participation reduction parts carry
                    // zero tax.
                    parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                    // For SZ, the municipal base computed before the surcharges is stored, or 0
                    // when no regular tariff was applied.
                    if (module == Module.SZ) {
                        parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerGemeindeSZ, taxableIncome2Local == null ? 0.0d : taxableIncome2Local.doubleValue()));
                    }
                    // The refinement's return value is not used. The call leaves
                    // EinkommenssteuerStaat, and any defaults it creates, in the parameters.
                    refineStateIncomeTax(parameters, result);
                    return result;
            }
        } catch (MissingDataException e) {
            // A required parameter missing from getModule, getSteuerjahr or a called helper ends
            // the calculation with an error that names it.
            addError(result, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
            return result;
        }
    }

    /**
     * Returns the rate-defining income. When absent, it defaults to the taxable income with a
     * warning, and the default is stored so later calls find it without warning again. Reading it
     * may therefore also store a default taxable income of 0.
     */
    private double getRateDefiningIncome(IParameters parameters, WarningsCollection warnings) {
        AmountParameter result = parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        if (result == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.taxrates.missing.rate.defining.income", getLocale(), new Object[0]));
            result = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, getTaxableIncome(parameters, warnings));
            parameters.add(result);
        }
        return result.getValue().doubleValue();
    }

    /**
     * Returns the taxable state income, defaulting to 0 with a warning. Because the default is
     * stored, only the first call warns.
     */
    private double getTaxableIncome(IParameters parameters, WarningsCollection warnings) {
        AmountParameter result = parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if (result == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat", "std.taxrates.missing.taxable.income", getLocale(), new Object[0]));
            result = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 0.0d);
            parameters.add(result);
        }
        return result.getValue().doubleValue();
    }

    /**
     * Builds the simple wealth tax and scales it with refineStateWealthTax. As with income,
     * getSimpleWealthTax has already run the refinement once to store VermoegenssteuerStaat.
     */
    public IMethodResult<ISteuerKalkulation> getStateWealthTax(IParameters parameters) {
        return refineStateWealthTax(parameters, this.getSimpleWealthTax(parameters));
    }

    /**
     * Scales the simple wealth tax by the cantonal multiplier. It follows refineStateIncomeTax but
     * has no child rebate, and it rounds earlier steps with roundPercent and roundTax. GE and VS
     * keep the simple result, BS has its own calculator, and a failed simple result is passed
     * through after its total is stored.
     */
    private IMethodResult<ISteuerKalkulation> refineStateWealthTax(IParameters parameters, IMethodResult<ISteuerKalkulation> simpleWealthTaxResult) {
        MethodResult<ISteuerKalkulation> result;
        if (simpleWealthTaxResult.isSucceeded()) {
            result = new MethodResult<>();
            result.setResult(new SteuerKalkulation());
            result.getWarnings().add(simpleWealthTaxResult.getWarnings());
            try {
                Module module = parameters.getModule();
                double stateTaxStepAt = getKantonalSteuerfuss(parameters, result.getWarnings());
                switch (module) {
                    case BS:
                        return new BaselStadtTaxCalculator(this.getTaxDataProvider(), this.getLocale()).refineStateWealthTax(parameters, simpleWealthTaxResult, this);
                    case GE:
                        parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTaxResult.getResult().getTotalSteuerBetrag()));
                        return simpleWealthTaxResult;
                    case VS:
                        parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTaxResult.getResult().getTotalSteuerBetrag()));
                        return simpleWealthTaxResult;
                    default:
                        List<ISteuerKalkulationTeil> rateSteps = simpleWealthTaxResult.getResult().getKalkulationsDetails();
                        // Example: a simple total of 2000 with a multiplier of 1.2 gives 2400
                        // before roundTaxAmount. The last step then takes 2400 less the scaled
                        // earlier steps.
                        double stateTaxToCollect = this.roundTaxAmount(simpleWealthTaxResult.getResult().getTotalSteuerBetrag() * stateTaxStepAt, module);
                        if (rateSteps.size() > 1) {
                            for (int i = 0; i < rateSteps.size() - 1; i++) {
                                ISteuerKalkulationTeil step = rateSteps.get(i);
                                double stepRate = this.roundPercent(step.getSatz() * stateTaxStepAt, module);
                                double stateTaxStep = this.roundTax(step.getSteuerBetrag() * stateTaxStepAt, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(step.getId(), step.getBasisBetrag(), stepRate, stateTaxStep));
                            }
                        }
                        if (rateSteps.size() > 0) {
                            // The last step takes the remainder so that the parts add up to the rounded total
                            double amount = rateSteps.get(rateSteps.size() - 1).getBasisBetrag();
                            Cpid steuernCPID = rateSteps.get(rateSteps.size() - 1).getId();
                            double lastStepTax = stateTaxToCollect - result.getResult().getTotalSteuerBetrag();
                            double lastStepRate = 0.0d;
                            // A zero base leaves the last step's rate at 0 instead of dividing by
                            // zero.
                            if (amount != 0.0d) {
                                lastStepRate = this.roundPercent(lastStepTax / amount, module);
                            }
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(steuernCPID, amount, lastStepRate, lastStepTax));
                        }
                        parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                        return result;
                }
            } catch (MissingDataException e) {
                // Reached when getModule, getSteuerjahr or getKantonalSteuerfuss lacks a required
                // parameter.
                addError(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
                return result;
            }
        } else {
            parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, simpleWealthTaxResult.getResult().getTotalSteuerBetrag()));
            return simpleWealthTaxResult;
        }
    }

    /**
     * Computes the state wealth tax before the cantonal multiplier. It sums qualified
     * participations and defaults missing taxable and rate-defining wealth, and BL, AI and GE then
     * use their own calculators. Otherwise it reads the tariff at the rate-defining wealth,
     * prorates by taxable days and applies the participation rules. The total is stored as
     * EinfacheVermoegenssteuerStaat, the refinement runs once to store VermoegenssteuerStaat, and
     * the unrefined result is returned.
     */
    public IMethodResult<ISteuerKalkulation> getSimpleWealthTax(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        try {
            Module module = parameters.getModule();
            int taxYear = parameters.getSteuerjahr();
            ITaxRates taxRates = getTaxDataProvider().getTaxData(taxYear);
            if (taxRates == null) {
                // With no tax data for the year, the calculation ends with an error before any
                // parameter is stored.
                addError(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.taxrates.missing.year", getLocale(), new Object[0]));
                return result;
            }
            QualBeteiligungenParameter qualBeteiligungenParameter = parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
            int qualifziertteBeteiligungCount = qualBeteiligungenParameter != null ? qualBeteiligungenParameter.getValue().size() : 0;
            IDividendenprivileg beteiligungsRegeln = taxRates.getModuleData(module).getBeteiligungsRegeln();
            boolean supportsWealthBeteiligung = beteiligungsRegeln.isUnterstuetztVermoegen();
            double qualifizierteBeteiligungen = 0.0d;
            // Only participations the rules qualify for wealth are summed, and only where the
            // canton supports wealth participations.
            if (supportsWealthBeteiligung && qualifziertteBeteiligungCount > 0) {
                if (qualBeteiligungenParameter != null) {
                    for (IQualBeteiligung qb : qualBeteiligungenParameter.getValue()) {
                        if (ParticipationRules.isWealthQualified(qb, beteiligungsRegeln)) {
                            qualifizierteBeteiligungen += qb.getVermoegenBetrag();
                        }
                    }
                }
            }
            // Missing taxable wealth defaults to 0 with a warning and is stored. The rate-defining
            // wealth below then defaults to that same 0.
            AmountParameter taxableWealthParameter = parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
            if (taxableWealthParameter == null) {
                addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.taxrates.missing.taxable.wealth", getLocale(), new Object[0]));
                taxableWealthParameter = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 0.0d);
                parameters.add(taxableWealthParameter);
            }
            // Under the wealth partial-rate method, participations are capped at the taxable
            // wealth with a warning, as for income.
            if (beteiligungsRegeln.isTeilSatzVerfahrenVermoegen() && taxableWealthParameter.getValue().doubleValue() < qualifizierteBeteiligungen) {
                addWarning(result, new WrongDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.too.much.beteiligungs", getLocale(), new Object[]{taxableWealthParameter.getValue(), Double.valueOf(qualifizierteBeteiligungen)}));
                qualifizierteBeteiligungen = taxableWealthParameter.getValue().doubleValue();
            }
            AmountParameter rateBasisWealthParameter = parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
            if (rateBasisWealthParameter == null) {
                addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.taxrates.missing.rate.defining.wealth", getLocale(), new Object[0]));
                rateBasisWealthParameter = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, taxableWealthParameter.getValue().doubleValue());
                parameters.add(rateBasisWealthParameter);
            }
            switch (module) {
                case BL:
                    return new StateTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateWealthTax(taxRates, parameters, result, this);
                case AI:
                    return new AppenzellInnerrhodenTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateWealthTax(taxRates, parameters, result, this);
                case GE:
                    return new GenevaTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateWealthTax(taxRates, parameters, result, this);
                default:
                    // BE levies no state wealth tax below a rate-defining wealth of 97000
                    if (module != Module.BE || !(rateBasisWealthParameter.getValue().doubleValue() < 97000.0d)) {
                        double taxableWealth = taxableWealthParameter.getValue().doubleValue();
                        double rateDefiningWealth = rateBasisWealthParameter.getValue().doubleValue();
                        // A rate-defining wealth of 0 or less adds no part, so the simple wealth
                        // tax stays 0.
                        if (rateDefiningWealth > 0.0d) {
                            IntegerParameter tarifParameter = parameters.get(Gp.TarifVermoegen, IntegerParameter.class);
                            if (tarifParameter == null) {
                                // The tariff id stored under TarifVermoegen is reused when
                                // present. Otherwise getTarif chooses the tariff and stores it.
                                IMethodResult<Tarif> tarifResult = this.getTarif(parameters, true);
                                result.getWarnings().add(tarifResult.getWarnings());
                                if (!tarifResult.isSucceeded()) {
                                    addError(result, new CalculationWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.error.calculating.tariff", getLocale(), new Object[0]));
                                    return result;
                                }
                                tarifParameter = new IntegerParameter(Gp.TarifVermoegen, tarifResult.getResult().getId());
                            }
                            double stateTaxToCollect = 0.0d;
                            double staatlichesKapital = 0.0d;
                            Tarif tarif = Tarif.fromId(tarifParameter.getValue());
                            ITarif stateTarif = taxRates.getModuleData(module).getTarif(tarif);
                            if (stateTarif != null) {
                                // This is the canton's number of days in the year, used for
                                // proration. Example: 182 taxable days of 365 give a factor of 182
                                // / 365, about 0.4986. A count at or above the year's days keeps
                                // the factor at 1.
                                int steuerpflichTagenImJahr = taxRates.getTageimJahr(module, Berechnungsart.NP);
                                double temporaryFactor = 1.0d;
                                IntegerParameter steuerpflichtTagenParameter = parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
                                // A missing day count defaults to the full year with a warning and
                                // is stored.
                                if (steuerpflichtTagenParameter == null) {
                                    addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale(), new Object[0]));
                                    steuerpflichtTagenParameter = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, steuerpflichTagenImJahr);
                                    parameters.add(steuerpflichtTagenParameter);
                                }
                                if (steuerpflichtTagenParameter.getValue().intValue() < steuerpflichTagenImJahr) {
                                    temporaryFactor = steuerpflichtTagenParameter.getValue().doubleValue() / steuerpflichTagenImJahr;
                                }
                                double satzbestimmendesVermoegen = rateDefiningWealth;
                                double steuerbaresVermoegen = 0.0d;
                                double satzbestimmendesVermoegenGerundet;
                                // Without the partial-rate method, the reduction lowers the
                                // taxable wealth and, except for NE, the rate-defining wealth. The
                                // participations are then zeroed so they are not subtracted again
                                // below.
                                if (!beteiligungsRegeln.isTeilSatzVerfahrenVermoegen()) {
                                    BooleanParameter runKapitalParameter = parameters.get(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, BooleanParameter.class);
                                    if (runKapitalParameter == null) {
                                        addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "beteiligungsabzug.in.vermoegen.staat.param.missing", getLocale(), new Object[0]));
                                        runKapitalParameter = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, false);
                                        parameters.add(runKapitalParameter);
                                    }
                                    double beteiligungReduktion = 0.0d;
                                    if (!runKapitalParameter.getValue().booleanValue() && supportsWealthBeteiligung && qualifziertteBeteiligungCount > 0 && qualBeteiligungenParameter != null && qualifizierteBeteiligungen > 0.0d) {
                                        double amountUsed = 0.0d;
                                        for (IQualBeteiligung beteiligung : qualBeteiligungenParameter.getValue()) {
                                            if (ParticipationRules.isWealthQualified(beteiligung, beteiligungsRegeln)) {
                                                double currentAmount = Math.min(qualifizierteBeteiligungen - amountUsed, beteiligung.getVermoegenBetrag());
                                                amountUsed += currentAmount;
                                                // Example: 50000 of qualified wealth with a factor
                                                // of 0.8 removes 10000, shown as a part of −10000
                                                // with zero tax.
                                                double reduction = currentAmount - (currentAmount * ParticipationRules.getWealthTaxFactor(beteiligung, beteiligungsRegeln, module, taxYear));
                                                beteiligungReduktion += reduction;
                                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbarerVermoegen, -reduction, 0.0d, 0.0d));
                                            }
                                        }
                                    }
                                    // Both bases are rounded with roundTaxBase, which returns the
                                    // amount unchanged for modules it does not list.
                                    steuerbaresVermoegen = this.roundTaxBase(taxableWealth - beteiligungReduktion, module, taxYear);
                                    if (module == Module.NE) {
                                        satzbestimmendesVermoegenGerundet = this.roundTaxBase(rateDefiningWealth, module, taxYear);
                                    } else {
                                        satzbestimmendesVermoegenGerundet = this.roundTaxBase(rateDefiningWealth - beteiligungReduktion, module, taxYear);
                                    }
                                    qualifizierteBeteiligungen = 0.0d;
                                } else {
                                    steuerbaresVermoegen = this.roundTaxBase(taxableWealth, module, taxYear);
                                    satzbestimmendesVermoegenGerundet = this.roundTaxBase(rateDefiningWealth, module, taxYear);
                                }
                                // For NE from 2013, the tariff is read at the rounded
                                // rate-defining wealth divided by the splitting factor, rounded
                                // with roundIncomeBase. For every other module and year,
                                // satzbestimmendesVermoegen keeps the rate-defining wealth as
                                // read, neither rounded nor reduced.
                                if (module == Module.NE && taxYear >= 2013) {
                                    satzbestimmendesVermoegen = this.roundIncomeBase(satzbestimmendesVermoegenGerundet / taxRates.getEinkommenSplittingSatz(module, getTarifSplittingType(parameters, result.getWarnings())), module, taxYear);
                                }
                                // Special wealth tariffs give a per-mille rate: 2.5 becomes
                                // 0.0025, so 400000 of taxable wealth over a full year gives 1000
                                // before rounding.
                                if (stateTarif.isSpecial()) {
                                    if (steuerbaresVermoegen > 0.0d) {
                                        double staatlicherSteuersatzVermoegen = this.roundPercent(stateTarif.getSatz(satzbestimmendesVermoegen) / 1000.0d, module);
                                        double calculatedStateTax = this.roundTax(steuerbaresVermoegen * staatlicherSteuersatzVermoegen * temporaryFactor, module);
                                        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, steuerbaresVermoegen, staatlicherSteuersatzVermoegen, calculatedStateTax));
                                    }
                                } else {
                                    // Regular tariffs give a tax amount at the rate-defining
                                    // wealth, rounded with roundTaxOrUnchanged, so ZG keeps it
                                    // unrounded.
                                    double staatlicherSteuerbetragVermoegen = this.roundTaxOrUnchanged(stateTarif.getSteuerbetrag(satzbestimmendesVermoegen), module);
                                    // VD sets the tariff amount to 0 for married splitting below a
                                    // rate-defining wealth of 112000.
                                    if (module == Module.VD && satzbestimmendesVermoegen < 112000.0d && getTarifSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete) {
                                        staatlicherSteuerbetragVermoegen = 0.0d;
                                    }
                                    // The average rate is the tariff amount over the rate-defining
                                    // wealth, and a base of 0 gives a rate of 0. Example: 1500 at
                                    // 500000 gives 0.003.
                                    double staatlicherSteuersatzVermoegen = satzbestimmendesVermoegen == 0.0d ? 0.0d : staatlicherSteuerbetragVermoegen / satzbestimmendesVermoegen;
                                    // Participations are subtracted here only under the
                                    // partial-rate method, since they are zeroed above otherwise.
                                    double staatlichesKapital2 = steuerbaresVermoegen - qualifizierteBeteiligungen;
                                    double steuerFuerKapital = this.roundTax(staatlichesKapital2 * temporaryFactor * staatlicherSteuersatzVermoegen, module);
                                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, staatlichesKapital2, staatlicherSteuersatzVermoegen, steuerFuerKapital));
                                    // Under the wealth partial-rate method, each qualified
                                    // participation is taxed separately at the average rate times
                                    // the reduced-rate factor from the rules, prorated by days.
                                    // Example: an average rate of 0.003 and a factor of 0.5 give
                                    // 0.0015, so 100000 of participations pay 150 for a full year,
                                    // before trimPercent and roundTax.
                                    if (beteiligungsRegeln.isTeilSatzVerfahrenVermoegen() && qualifizierteBeteiligungen != 0.0d && qualBeteiligungenParameter != null && qualBeteiligungenParameter.getValue().size() > 0 && supportsWealthBeteiligung) {
                                        double amountUsed = 0.0d;
                                        for (IQualBeteiligung beteiligung : qualBeteiligungenParameter.getValue()) {
                                            if (ParticipationRules.isWealthQualified(beteiligung, beteiligungsRegeln)) {
                                                double currentAmount = Math.min(qualifizierteBeteiligungen - amountUsed, beteiligung.getVermoegenBetrag());
                                                amountUsed += currentAmount;
                                                double qualSatz = Round.trimPercent(staatlicherSteuersatzVermoegen * beteiligungsRegeln.reduzierteSatzVermoegen());
                                                double qualBestimmterSteuerbetrag = this.roundTax(currentAmount * qualSatz * temporaryFactor, module);
                                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, currentAmount, qualSatz, qualBestimmterSteuerbetrag));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A missing tariff leaves the wealth tax at 0 with a warning.
                                addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.taxrates.missing.kantonal.tarif", getLocale(), new Object[]{tarif.toString(), module.toString()}));
                            }
                        }
                    }
                    // The total is stored even when no part was added, for example for BE below
                    // 97000.
                    parameters.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                    // As on the income path, only the refinement's effects on the parameters are
                    // kept.
                    refineStateWealthTax(parameters, result);
                    return result;
            }
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
            return result;
        }
    }

    /**
     * Adds the simple income parts and the simple wealth parts into one result and stores the sum
     * as EinfacheStaatssteuer. VS is rejected with an error. If either part fails, the method
     * returns with the warnings collected so far, keeps any income parts already added, and stores
     * no sum.
     */
    public IMethodResult<ISteuerKalkulation> getSimpleStateTax(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        try {
            if (parameters.getModule() == Module.VS) {
                addError(result, new CalculationWarning(this.getClass().getName() + ".simpleStateWealthTax", "vs.no.simple.state.tax", getLocale()));
                return result;
            }
            // Calling the simple methods also stores their simple and refined totals in the
            // parameters.
            IMethodResult<ISteuerKalkulation> simpleStateIncomeTaxResult = this.getSimpleStateIncomeTax(parameters);
            if (simpleStateIncomeTaxResult.getWarnings().size() > 0) {
                result.getWarnings().add(simpleStateIncomeTaxResult.getWarnings());
            }
            if (!simpleStateIncomeTaxResult.isSucceeded()) {
                return result;
            }
            for (ISteuerKalkulationTeil teil : simpleStateIncomeTaxResult.getResult().getKalkulationsDetails()) {
                getSteuerKalkulation(result).addTeil(teil);
            }
            IMethodResult<ISteuerKalkulation> simpleWealthTaxResult = this.getSimpleWealthTax(parameters);
            if (simpleWealthTaxResult.getWarnings().size() > 0) {
                result.getWarnings().add(simpleWealthTaxResult.getWarnings());
            }
            if (!simpleWealthTaxResult.isSucceeded()) {
                return result;
            }
            for (ISteuerKalkulationTeil teil : simpleWealthTaxResult.getResult().getKalkulationsDetails()) {
                getSteuerKalkulation(result).addTeil(teil);
            }
            parameters.add(new AmountParameter(Gp.EinfacheStaatssteuer, result.getResult().getTotalSteuerBetrag()));
            return result;
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".simpleStateWealthTax", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
            return result;
        }
    }

    /**
     * Returns the refined state income and wealth tax together and stores their sum as
     * Staatssteuer. BS uses its own calculator, and VS returns IncomeTaxCalculator's state income
     * tax as the whole state tax. In the default case, the warnings and parts of both taxes are
     * merged whether or not either one succeeded.
     */
    public IMethodResult<ISteuerKalkulation> getStateTax(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        try {
            Module module = parameters.getModule();
            switch (module) {
                case BS:
                    return new BaselStadtTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateStateTax(parameters, this);
                case VS:
                    return new IncomeTaxCalculator(this.getTaxDataProvider(), this.getLocale()).calculateStateIncomeTax(parameters, result, this);
                default:
                    // The income run may store defaults, such as civil status, that the wealth run
                    // then reads from the shared parameters.
                    IMethodResult<ISteuerKalkulation> stateIncomeTaxResult = this.calculateStateIncomeTax(parameters);
                    IMethodResult<ISteuerKalkulation> stateWealthTaxResult = this.getStateWealthTax(parameters);
                    result.getWarnings().add(stateIncomeTaxResult.getWarnings());
                    result.getWarnings().add(stateWealthTaxResult.getWarnings());
                    getSteuerKalkulation(result).addAll(stateIncomeTaxResult.getResult().getKalkulationsDetails());
                    getSteuerKalkulation(result).addAll(stateWealthTaxResult.getResult().getKalkulationsDetails());
                    parameters.add(new AmountParameter(Gp.Staatssteuer, result.getResult().getTotalSteuerBetrag()));
                    return result;
            }
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".stateTax", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
            return result;
        }
    }

    /**
     * Chooses how income is split to find the rate: Verheiratete, SingleMitKinder_VD or
     * NoSplitting. It counts children first, then applies the VD and GE rules, then the children
     * rule, and finally civil status with the SO, BL and ZH date rules. A missing module or year,
     * or a failed child count, returns NoSplitting with a warning. Missing civil status and
     * cohabitation flags default to ledig and false and are stored.
     */
    public TarifSplittingType getTarifSplittingType(IParameters parameters, WarningsCollection warnings) {
        Module module;
        int taxYear;
        try {
            module = parameters.getModule();
            taxYear = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
            return TarifSplittingType.NoSplitting;
        }
        double childCount;
        try {
            NumberParameter childCountParameter = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
            // An entered child factor takes precedence and a null value counts as 0. Otherwise
            // ChildrenCountCalculator does the counting.
            if (childCountParameter == null) {
                childCount = new ChildrenCountCalculator(this.getTaxDataProvider(), this.getLocale()).getChildrenCount(parameters, warnings);
            } else {
                childCount = childCountParameter.getValue() == null ? 0.0d : childCountParameter.getValue().doubleValue();
            }
            // For BL and GE, the parent tariff factor is added to the child count, so it can
            // trigger splitting on its own: 0 children with a factor of 1 count as 1.
            if (module == Module.BL || module == Module.GE) {
                NumberParameter numberParameter = parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
                if (numberParameter != null) {
                    childCount += numberParameter.getValue().doubleValue();
                }
            }
        } catch (TaxCalculationException ex) {
            warnings.add(new CalculationWarning(this.getClass().getName() + ".getTarifSplittingType", "error.calculating.children.count", getLocale(), new Object[]{ex.getMessage()}));
            return TarifSplittingType.NoSplitting;
        }
        // VD from 2011: couples split as married. Otherwise a cohabiting person never splits, and
        // a single person with children gets the VD single-parent type.
        if (module == Module.VD && taxYear >= 2011) {
            ZivilstandParameter zivilstandParameter = parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zivilstandParameter == null) {
                warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.taxrates.missing.civil.status", getLocale(), new Object[0]));
                zivilstandParameter = new ZivilstandParameter(Zivilstand.ledig);
                parameters.add(zivilstandParameter);
            }
            switch (zivilstandParameter.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                    BooleanParameter booleanParameter = parameters.get(Gp.Konkubinat, BooleanParameter.class);
                    if (booleanParameter == null) {
                        warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.taxrates.missing.concubinate.flag", getLocale(), new Object[0]));
                        booleanParameter = new BooleanParameter(Gp.Konkubinat, false);
                        parameters.add(booleanParameter);
                    }
                    if (booleanParameter.getValue().booleanValue()) {
                        return TarifSplittingType.NoSplitting;
                    }
                    return childCount > 0.0d ? TarifSplittingType.SingleMitKinder_VD : TarifSplittingType.NoSplitting;
            }
        }
        // GE follows the VD rules in every year, except that a single parent gets married
        // splitting.
        if (module == Module.GE) {
            ZivilstandParameter zivilstandParameter = parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zivilstandParameter == null) {
                warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.taxrates.missing.civil.status", getLocale(), new Object[0]));
                zivilstandParameter = new ZivilstandParameter(Zivilstand.ledig);
                parameters.add(zivilstandParameter);
            }
            switch (zivilstandParameter.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                    BooleanParameter booleanParameter = parameters.get(Gp.Konkubinat, BooleanParameter.class);
                    if (booleanParameter == null) {
                        warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.taxrates.missing.concubinate.flag", getLocale(), new Object[0]));
                        booleanParameter = new BooleanParameter(Gp.Konkubinat, false);
                        parameters.add(booleanParameter);
                    }
                    if (booleanParameter.getValue().booleanValue()) {
                        return TarifSplittingType.NoSplitting;
                    }
                    return childCount > 0.0d ? TarifSplittingType.Verheiratete : TarifSplittingType.NoSplitting;
            }
        }
        // Here, including VD before 2011, any children give married splitting whatever the civil
        // status. The exception is FR, NE and VS, which skip splitting when the parent tariff
        // factor is entered as 0.
        if (childCount > 0.0d) {
            if (module == Module.FR || module == Module.NE || module == Module.VS) {
                NumberParameter elternTarifParameter = parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
                if (elternTarifParameter != null && elternTarifParameter.getValue().doubleValue() == 0.0d) {
                    return TarifSplittingType.NoSplitting;
                }
            }
            return TarifSplittingType.Verheiratete;
        }
        // Without children, civil status decides. It defaults to ledig with a warning and is
        // stored.
        ZivilstandParameter zivilstandParameter = parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
        if (zivilstandParameter == null) {
            warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.taxrates.missing.civil.status", getLocale(), new Object[0]));
            zivilstandParameter = new ZivilstandParameter(Zivilstand.ledig);
            parameters.add(zivilstandParameter);
        }
        // Married, registered, widowed and surviving partners go through the canton date checks
        // below before the final switch. All other states give NoSplitting.
        switch (zivilstandParameter.getValue()) {
            case verheiratet:
            case eingetragene_Partnerschaft:
            case verwitwet:
            case ueberlebende_Partner:
                // getModule is read again here and can throw, so a missing module at this point
                // returns NoSplitting with a warning.
                try {
                    switch (parameters.getModule()) {
                        case SO: {
                            // SO widowed or surviving partner: splitting applies while the tax
                            // year is at most 2 years after the widowhood year (tax year minus 2
                            // still qualifies). Otherwise it breaks to the last switch, which gives
                            // NoSplitting. A missing date defaults to 1 February three years
                            // before the tax year, which gives a difference of 3 and so
                            // NoSplitting.
                            if (zivilstandParameter.getValue() != Zivilstand.verwitwet && zivilstandParameter.getValue() != Zivilstand.ueberlebende_Partner) {
                                break;
                            }
                            DateParameter widowedDateParameter = parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                            if (widowedDateParameter == null || widowedDateParameter.getValue() == null) {
                                warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.missing.widowed.date", getLocale(), new Object[0]));
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(parameters.getSteuerjahr() - 3, Calendar.FEBRUARY, 1);
                                widowedDateParameter = new DateParameter(Gp.ZivilstandAenderungsDatum, calendar.getTime());
                                parameters.add(widowedDateParameter);
                            }
                            Calendar widowedSince = Calendar.getInstance();
                            widowedSince.setTime(widowedDateParameter.getValue());
                            int widowedYear = widowedSince.get(Calendar.YEAR);
                            if (parameters.getSteuerjahr() - widowedYear <= 2) {
                                return TarifSplittingType.Verheiratete;
                            }
                            break;
                        }
                        // BL widowed or surviving partner: a widowhood year other than the tax
                        // year returns NoSplitting here. The tax-year case breaks to the last
                        // switch, which also returns NoSplitting for these states. If the date is
                        // missing, 1 February of the previous year is stored and a warning is
                        // added.
                        case BL: {
                            if (zivilstandParameter.getValue() != Zivilstand.verwitwet && zivilstandParameter.getValue() != Zivilstand.ueberlebende_Partner) {
                                break;
                            }
                            DateParameter widowedDateParameter = parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                            if (widowedDateParameter == null || widowedDateParameter.getValue() == null) {
                                warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.missing.widowed.date", getLocale(), new Object[0]));
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(parameters.getSteuerjahr() - 1, Calendar.FEBRUARY, 1);
                                widowedDateParameter = new DateParameter(Gp.ZivilstandAenderungsDatum, calendar.getTime());
                                parameters.add(widowedDateParameter);
                            }
                            Calendar widowedSince = Calendar.getInstance();
                            widowedSince.setTime(widowedDateParameter.getValue());
                            if (widowedSince.get(Calendar.YEAR) != parameters.getSteuerjahr()) {
                                return TarifSplittingType.NoSplitting;
                            }
                            break;
                        }
                        // ZH married or registered partnership: a marriage year at or after the
                        // tax year returns Verheiratete. An earlier year breaks; the last switch
                        // also returns Verheiratete for these states. If the date is missing, 1
                        // February of the previous year is stored and a warning is added.
                        case ZH: {
                            if (zivilstandParameter.getValue() != Zivilstand.verheiratet && zivilstandParameter.getValue() != Zivilstand.eingetragene_Partnerschaft) {
                                break;
                            }
                            DateParameter marriageDateParameter = parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                            if (marriageDateParameter == null || marriageDateParameter.getValue() == null) {
                                warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.missing.marriage.date", getLocale(), new Object[0]));
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(parameters.getSteuerjahr() - 1, Calendar.FEBRUARY, 1);
                                marriageDateParameter = new DateParameter(Gp.ZivilstandAenderungsDatum, calendar.getTime());
                                parameters.add(marriageDateParameter);
                            }
                            Calendar marriedSince = Calendar.getInstance();
                            marriedSince.setTime(marriageDateParameter.getValue());
                            int year = marriedSince.get(Calendar.YEAR);
                            if (year >= parameters.getSteuerjahr()) {
                                return TarifSplittingType.Verheiratete;
                            }
                            break;
                        }
                        // Other cantons go straight to the final choice by civil status.
                        default:
                            break;
                    }
                } catch (MissingDataException e) {
                    warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarifSplittingType", "std.parameter.missing", getLocale(), new Object[]{e.getParameter().toString()}));
                    return TarifSplittingType.NoSplitting;
                }
                // Widowed and surviving partners not already returned as Verheiratete by the SO
                // rule get no splitting; married and registered couples split.
                switch (zivilstandParameter.getValue()) {
                    case verwitwet:
                    case ueberlebende_Partner:
                        return TarifSplittingType.NoSplitting;
                    default:
                        return TarifSplittingType.Verheiratete;
                }
            default:
                return TarifSplittingType.NoSplitting;
        }
    }

    /**
     * The family tariff applies when there are children or the person is married or in a
     * registered partnership. A failed child count counts as no children with a warning, and a missing civil
     * status is stored as ledig with a warning.
     */
    private Tarif getDoubleTarif(boolean isWealth, IParameters parameters, WarningsCollection warnings) {
        Tarif tarif = null;
        ZivilstandParameter zivilstandParameter = parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
        boolean hasChildren = false;
        try {
            NumberParameter childCountParameter = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
            if (childCountParameter == null) {
                // With no entered factor, ChildrenCountCalculator does the counting, and any
                // positive count, including a fraction, selects the family tariff.
                hasChildren = new ChildrenCountCalculator(this.getTaxDataProvider(), this.getLocale()).getChildrenCount(parameters, warnings) > 0.0d;
            } else {
                hasChildren = childCountParameter.getValue() != null ? childCountParameter.getValue().doubleValue() > 0.0d : false;
            }
        } catch (TaxCalculationException e) {
            warnings.add(new CalculationWarning(this.getClass().getName() + ".calculateDoubleTarif", "std.error.calculating.tariff", getLocale(), new Object[0]));
        }
        if (zivilstandParameter == null) {
            warnings.add(new MissingDataWarning(this.getClass().getName() + ".calculateDoubleTarif", "std.taxrates.missing.civil.status", getLocale(), new Object[0]));
            zivilstandParameter = new ZivilstandParameter(Zivilstand.ledig);
            parameters.add(zivilstandParameter);
        }
        if (!hasChildren) {
            switch (zivilstandParameter.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    hasChildren = true;
                    break;
                default:
                    break;
            }
        }
        if (hasChildren) {
            if (isWealth) {
                tarif = Tarif.VermoegenFamilientarif;
            } else {
                tarif = Tarif.EinkommenFamilientarif;
            }
        } else if (isWealth) {
            tarif = Tarif.VermoegenGrundtarif;
        } else {
            tarif = Tarif.EinkommenGrundtarif;
        }
        return tarif;
    }

    /**
     * Returns the cantonal multiplier used by both refine methods. The second group divides the
     * stored value by 100 and trims it, so 98 becomes 0.98. The third group uses the stored value
     * as it is, and GE and BS get 1, though their module data is still read. With no data for the
     * year, a warning is added and 1 is returned.
     */
    public double getKantonalSteuerfuss(IParameters parameters, WarningsCollection warnings) throws MissingDataException {
        double kantonalSteuerfuss = 1.0d;
        Module module = parameters.getModule();
        int taxYear = parameters.getSteuerjahr();
        ITaxRates taxRates = getTaxDataProvider().getTaxData(taxYear);
        if (taxRates != null) {
            double multiplier = taxRates.getModuleData(module).getModuleSteuerfuss();
            switch (module) {
                case GE:
                case BS:
                    kantonalSteuerfuss = 1.0d;
                    break;
                case VD:
                case TG:
                case TI:
                case SO:
                case AG:
                case GL:
                case GR:
                case SH:
                case SZ:
                case FR:
                case ZG:
                case UR:
                case AI:
                case BL:
                case ZH:
                case FL:
                case SG:
                case NE:
                    kantonalSteuerfuss = Round.trimPercent(multiplier / 100.0d);
                    break;
                case VS:
                case OW:
                case NW:
                case JU:
                case LU:
                case BE:
                case AR:
                    kantonalSteuerfuss = multiplier;
                    break;
            }
        } else {
            // A missing year only adds a warning. The neutral factor of 1 lets the refine methods
            // continue with the unscaled tax.
            new MissingDataWarning(getClass().getName() + ".getKantonalSteuerfuss", "std.taxrates.missing.year", getLocale(), Integer.valueOf(taxYear)).addTo(warnings);
        }
        return kantonalSteuerfuss;
    }

    /**
     * Rounds income tax amounts: GR and ZG with roundDecimals, AG and BS with floorAmount, all
     * others with round05. Used for the simple income parts and the scaled income steps.
     */
    public double roundAmount(double amount, Module module) {
        switch (module) {
            case GR:
            case ZG:
                amount = Round.roundDecimals(amount);
                break;
            case AG:
            case BS:
                amount = Round.floorAmount(amount);
                break;
            default:
                amount = Round.round05(amount);
                break;
        }
        return amount;
    }

    /**
     * Rounds wealth tax amounts for getSimpleWealthTax and refineStateWealthTax. BS uses
     * Math.floor, so 1234.56 becomes 1234, and NW keeps two decimal places through roundToScale.
     */
    public double roundTax(double amount, Module module) {
        switch (module) {
            case GR:
            case SH:
            case ZG:
            case ZH:
                amount = Round.roundDecimals(amount);
                break;
            case BS:
                amount = Math.floor(amount);
                break;
            case NW:
                amount = Round.roundToScale(amount, 2);
                break;
            default:
                amount = Round.round05(amount);
                break;
        }
        return amount;
    }

    /**
     * Used only for the wealth tariff amount: ZG keeps it unrounded, and every other module goes
     * through roundTax.
     */
    private double roundTaxOrUnchanged(double amount, Module module) {
        double result;
        switch (module) {
            case ZG:
                result = amount;
                break;
            default:
                result = roundTax(amount, module);
                break;
        }
        return result;
    }

    /**
     * Rounds the refined totals in both refine methods: SH, SZ and ZG with roundDecimals, ZH with
     * trimDecimals, all others with round05. The last step of each refinement absorbs the
     * difference this rounding makes.
     */
    public double roundTaxAmount(double amount, Module module) {
        switch (module) {
            case SH:
            case SZ:
            case ZG:
                return Round.roundDecimals(amount);
            case ZH:
                return Round.trimDecimals(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Rounds wealth bases by dividing by 100 for FR, SG and TG, or by 1000 for the other listed
     * modules, applying floorAmount and multiplying back. If floorAmount drops fractions, 123456
     * becomes 123400 or 123000. Modules not listed, such as VS, SO, NW, GE, BL, AI and FL, get the
     * amount back unchanged.
     */
    public double roundTaxBase(double amount, Module module, int taxYear) {
        switch (module) {
            case FR:
            case SG:
                amount = Round.floorAmount(amount / 100.0d) * 100.0d;
                break;
            case GL:
            case UR:
            case NE:
            case ZG:
            case ZH:
            case BE:
            case AG:
            case GR:
            case OW:
            case SZ:
            case SH:
            case VD:
            case TI:
            case JU:
            case LU:
                amount = Round.floorAmount(amount / 1000.0d) * 1000.0d;
                break;
            case TG:
                amount = Round.floorAmount(amount / 100.0d) * 100.0d;
                break;
            case BS:
                amount = Round.floorAmount(amount / 1000.0d) * 1000.0d;
                break;
            case AR:
                amount = Round.floorAmount(amount / 1000.0d) * 1000.0d;
                break;
        }
        return amount;
    }

    /**
     * Income bases share the wealth-base rounding. In this class only the NE wealth path calls it,
     * for the split rate-defining wealth.
     */
    public double roundIncomeBase(double value, Module module, int taxYear) {
        return roundTaxBase(value, module, taxYear);
    }

    /**
     * Rounds the taxable income in getSimpleStateIncomeTax and getChildDeduction. Most listed
     * modules divide by 100 around floorAmount, GR applies floorAmount directly, and SO and every
     * unlisted module use round05.
     */
    public double roundWealthBase(double value, Module module, int taxYear) {
        switch (module) {
            case FR:
            case SG:
            case SH:
            case TG:
                value = Round.floorAmount(value / 100.0d) * 100.0d;
                break;
            case GR:
                value = Round.floorAmount(value);
                break;
            case GL:
            case NE:
            case OW:
            case SZ:
            case ZG:
            case BE:
            case AG:
            case UR:
            case VD:
            case TI:
            case BS:
            case ZH:
            case JU:
            case LU:
            case AR:
                value = Round.floorAmount(value / 100.0d) * 100.0d;
                break;
            case SO:
            default:
                value = Round.round05(value);
                break;
        }
        return value;
    }

    /**
     * Rounds rate-defining income: NW and TG divide by 100 around floorAmount, and all others use
     * roundWealthBase. Only NW gets a different result, since roundWealthBase already treats TG
     * the same way.
     */
    public double roundBaseForModule(double value, Module module, int taxYear) {
        switch (module) {
            case NW:
            case TG:
                value = Round.floorAmount(value / 100.0d) * 100.0d;
                break;
            case SO:
            default:
                value = roundWealthBase(value, module, taxYear);
                break;
        }
        return value;
    }

    /**
     * Rounds income rates: TI to 7 decimal places through roundToScale, ZH trimmed to 5 with
     * trimToScale, and all other modules unchanged.
     */
    public double roundRate(double rate, Module module) {
        switch (module) {
            case TI:
                rate = Round.roundToScale(rate, 7);
                break;
            case ZH:
                rate = Round.trimToScale(rate, 5);
                break;
            default:
                break;
        }
        return rate;
    }

    /**
     * Rounds wealth rates: NE, TI and ZG to 7 decimal places through roundToScale, all others
     * through trimPercent.
     */
    public double roundPercent(double rate, Module module) {
        switch (module) {
            case NE:
            case TI:
            case ZG:
                rate = Round.roundToScale(rate, 7);
                break;
            default:
                rate = Round.trimPercent(rate);
                break;
        }
        return rate;
    }
}
