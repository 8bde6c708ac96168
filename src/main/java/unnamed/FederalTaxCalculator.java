/*
 * Computes the federal income tax for a parameter set and writes derived values back into that
 * set. calculateBundessteuer checks the tax year and rate tables and fills in missing income
 * parameters with defaults. It then subtracts qualified-participation reductions and applies the
 * tariff's average rate at the rate-defining income to the taxable income. Last, it deducts a
 * per-child amount capped at the tax computed so far. The tariff comes from the TarifBundessteuer
 * parameter or, when that is absent, from determineTarif via isFamilienTarif. Several steps add
 * parameters to the input, so the same set carries the defaults and results afterwards.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

public class FederalTaxCalculator extends TaxCalculatorBase {
    public FederalTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }
    public FederalTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }
    /**
     * Family tariff applies when there is at least one child, or when the civil status is married
     * or a registered partnership. An explicit ElternTarifAbzugFaktorEingabe replaces the counted
     * children: any value above 0 counts, while null or 0 does not. A failed child count only adds
     * a warning and leaves the decision to civil status.
     */
    public boolean isFamilienTarif(IParameters data, WarningsCollection warnings) {
        ZivilstandParameter param = data.get(Gp.Zivilstand, ZivilstandParameter.class);
        boolean familienTarif = false;
        try {
            NumberParameter kinderParam = data.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
            if (kinderParam == null) {
                ChildrenCountCalculator kinderCalulator = new ChildrenCountCalculator(getTaxDataProvider(), getLocale());
                int kinderAnzahl = kinderCalulator.getChildrenCountNormal(data, warnings);
                kinderAnzahl += kinderCalulator.getChildrenCountSpecial(data, warnings);
                familienTarif |= (kinderAnzahl > 0); 
            } else {
                Double anzahlKinder = kinderParam.getValue();
                familienTarif |= anzahlKinder != null && anzahlKinder > 0.;
            }
        } catch (TaxCalculationException ex) {
            warnings.add(new CalculationWarning(getClass().getName() + ".isFamilienTarif",
                    "std.error.calculating.tariff", getLocale()));
        }
        // Checked after the child test, so a missing civil status is still warned about and stored
        // as ledig even when children already chose the family tariff.
        if (param == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".isFamilienTarif", 
                    "std.taxrates.missing.civil.status", getLocale()));
            param = new ZivilstandParameter(Zivilstand.ledig);
            data.add(param);
        }
        if (!familienTarif) {
            // Only married and registered partnership switch to the family tariff; every other
            // status leaves it false.
            switch(param.getValue()) {
            case verheiratet:
            case eingetragene_Partnerschaft:
                familienTarif = true;
            }
        }
        return familienTarif;
    }
    /**
     * Also records the chosen tariff id as TarifBundessteuer in the parameters, so
     * calculateBundessteuer reads it later instead of deciding again.
     */
    public IMethodResult<Tarif> determineTarif(IParameters data) {
        MethodResult<Tarif> result = new MethodResult<Tarif>();
        if (isFamilienTarif(data, result.getWarnings()))
            result.setResult(Tarif.EinkommenFamilientarif);
        else
            result.setResult(Tarif.EinkommenGrundtarif);
        data.add(new IntegerParameter(Gp.TarifBundessteuer, result.getResult().getId()));
        return result;
    }
    public IMethodResult<ISteuerKalkulation> calculateBundessteuer(IParameters data) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>(); 
        result.setResult(new SteuerKalkulation());
        int taxyear;
        // A missing tax year or missing rate tables end the calculation with an error and an empty
        // SteuerKalkulation.
        try {
            taxyear = data.getSteuerjahr();
        } catch (MissingDataException ex) {
            addError(result, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                    "std.parameter.missing", getLocale(), ex.getParameter().toString()));
            return result;
        }
        ITaxRates taxData = getTaxDataProvider().getTaxData(taxyear);
        if (taxData == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                    "std.taxrates.missing.year", getLocale(), taxyear));
            return result;
        }
        AmountParameter steuerbaresEinkommenParam = data.get(Gp.SteuerbaresEinkommenBund, AmountParameter.class);
        // Missing taxable income is warned about and treated as 0, which also skips the
        // participation step below.
        if (steuerbaresEinkommenParam == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                    "std.taxrates.missing.federal.taxable.income", getLocale()));
            steuerbaresEinkommenParam = new AmountParameter(Gp.SteuerbaresEinkommenBund, 0.0);
            data.add(steuerbaresEinkommenParam);
        }
        AmountParameter satzbestimmeseinkommenParam = data.get(Gp.SatzbestimmendesEinkommenBund, AmountParameter.class);
        if (satzbestimmeseinkommenParam == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                    "std.taxrates.missing.federal.rate.defining.income", getLocale()));
            // Rate-defining income defaults to the taxable income, so the rate then comes from the
            // same amount it is applied to.
            satzbestimmeseinkommenParam = new AmountParameter(Gp.SatzbestimmendesEinkommenBund, steuerbaresEinkommenParam.getValue());
            data.add(satzbestimmeseinkommenParam);
        }
        QualBeteiligungenParameter beteiligungenParam = data.get(Gp.QualifizierteBeteiligungenBund,
                QualBeteiligungenParameter.class);
        int beteiligungenCount = beteiligungenParam == null ? 0 : beteiligungenParam.getValue().size();
        IDividendenprivileg beteiligungsRegeln = taxData.getFederalConstants().getBeteiligungsRegeln();
        boolean supportsIncome = beteiligungsRegeln.isUnterstuetztEinkommen();
        double sumBeteiligungAbzug = 0.;
        BooleanParameter beteiligungsAbzugIncluded = data.get(
                Gp.BeteiligungsAbzugIncludedInEinkommenBund, BooleanParameter.class);
        // A missing flag is taken as false, which means participation reductions are still
        // subtracted here.
        if (beteiligungsAbzugIncluded == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".direkteBundessteuer",
                    "beteiligungsabzug.in.einkommen.bund.param.missing", getLocale()));
            beteiligungsAbzugIncluded = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenBund, false);
            data.add(beteiligungsAbzugIncluded);
        }
        // Reductions apply only when they are not already in the income, the year's rules support
        // income relief, at least one participation exists and taxable income is positive.
        if (!beteiligungsAbzugIncluded.getValue() && supportsIncome && beteiligungenCount > 0
                && beteiligungenParam != null
                && steuerbaresEinkommenParam.getValue() > 0) { 
            for (IQualBeteiligung beteiligung : beteiligungenParam.getValue())
                if (ParticipationRules.isIncomeQualified(beteiligung, beteiligungsRegeln)) {
                    double einkommenBetrag = beteiligung.getEinkommenBetrag();
                    double[] reduziertesEinkommen = beteiligungsRegeln.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp());
                    // The reduction is the income share not kept by the first entry of the
                    // reduced-rate table: 10000 with entry 0.7 gives 10000 − 7000 = 3000.
                    double reduktion = einkommenBetrag - einkommenBetrag * reduziertesEinkommen[0];
                    sumBeteiligungAbzug += reduktion;
                    // Recorded with zero rate and zero tax amount; the reduction takes effect
                    // through the incomes below.
                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
                            Cpid.BeteiligungReduktionSteuerbaresEinkommen, -reduktion, 0, 0));
                }
        }
        // Both incomes lose the same reduction and are brought to whole hundreds: 85350 − 3000 =
        // 82350 becomes 82300.
        double satzbestimmenderEinkommen = floorToHundred(satzbestimmeseinkommenParam.getValue() - sumBeteiligungAbzug);
        double steuerbaresEinkommen = floorToHundred(steuerbaresEinkommenParam.getValue() - sumBeteiligungAbzug);
        // Without a positive rate-defining income no tariff is looked up and no income-tax part is
        // added; the check also guards the division below.
        if (satzbestimmenderEinkommen > 0) {
            IntegerParameter tarifIdParam = data.get(Gp.TarifBundessteuer, IntegerParameter.class);
            if (tarifIdParam == null) {
                // determineTarif also stores the tariff id in the parameters, and its warnings are
                // merged into this result.
                IMethodResult<Tarif> tarifResult = determineTarif(data);
                result.getWarnings().add(tarifResult.getWarnings());
                if (!tarifResult.isSucceeded()) {
                    addError(result, new CalculationWarning(getClass().getName() + ".direkteBundessteuer",
                            "std.error.calculating.tariff", getLocale()));
                    return result;
                }
                tarifIdParam = new IntegerParameter(Gp.TarifBundessteuer, tarifResult.getResult().getId()); 
            }
            double satz = 0.;
            double tarifValue = 0.;
            Tarif tarif = Tarif.fromId(tarifIdParam.getValue());
            ITarif itarif = taxData.getFederalTarif().getTarif(tarif);
            // When the year has no table for this tariff, no income-tax part is added.
            if (itarif != null) {
                // Average rate at the rate-defining income, applied to the taxable income: tariff
                // tax 3000 on 100000 gives rate 0.03, and taxable income 80000 then yields 2400
                // after round05.
                satz = itarif.getSteuerbetrag(satzbestimmenderEinkommen) / satzbestimmenderEinkommen;
                tarifValue = round05(steuerbaresEinkommen * satz);
                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
                        Cpid.EinkommenssteuerBund, steuerbaresEinkommen, satz, tarifValue));
            }
        }
        double anzahlKinder = 0;
        try {
            anzahlKinder = new ChildrenCountCalculator(getTaxDataProvider(), getLocale())
                .getWeightedChildrenCount(data, result.getWarnings());
        } catch (TaxCalculationException ex) {
            addWarning(result, new CalculationWarning(getClass().getName() + ".direkteBundessteuer",
                    "std.error.calculating.weighted.children.count", getLocale()));
        }
        double abzugFaktor = 1.0;
        // Scales the per-child amount by taxable over rate-defining income, capped at 1; without a
        // positive rate-defining income the full amount applies.
        if (satzbestimmenderEinkommen > 0)
            abzugFaktor = Math.min(1, steuerbaresEinkommen / satzbestimmenderEinkommen);
        double abzugProKind = taxData.getFederalConstants().getBundessteuerAbzugProKind() * abzugFaktor;
        // Example: per-child constant 250 and factor 0.8 give 200 per child, so two children give
        // 400; this is cut to the calculation's current total when that is lower, for example 300.
        double sumAbzugProKind = round05(abzugProKind * anzahlKinder);
        if (sumAbzugProKind > result.getResult().getTotalSteuerBetrag())
            sumAbzugProKind = result.getResult().getTotalSteuerBetrag(); 
        // The part carries the scaled per-child amount and the count, with the possibly capped sum
        // as its tax amount, all negative.
        if (sumAbzugProKind != 0.0)
            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
                    Cpid.KinderabzugEinkommenssteuerBund, -abzugProKind, anzahlKinder, -sumAbzugProKind));
        // Stored on every run that reaches this point, even when no tax part was added.
        data.add(new AmountParameter(Gp.EinkommenssteuerBund, result.getResult().getTotalSteuerBetrag()));
        return result;
    }
    public double round05(double v) {
        return Round.round05(v);
    }
    public double floorToHundred(double v) {
        // Divides by 100, applies Round.floorAmount and scales back, giving an amount in whole
        // hundreds.
        return Round.floorAmount(v/100)*100;
    }
}
