/*
 * Computes the VS-module income tax for the state and for one municipality. Each step is recorded
 * as a part of the passed calculation result, and totals are published as parameters for later
 * calculations. The state and municipal income paths prepare income the same way: gambling
 * winnings leave both taxable and rate-determining income, and qualifying participation income
 * reduces both. The rate-determining income is then deflated by an index before the tariff lookup,
 * and a progression factor scales the reliefs. Married splitting adds a bounded family relief. The
 * methods change and return the result they are given, and they record errors or warnings rather
 * than throwing.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Income and yield tax calculation
 */
public class IncomeTaxCalculator extends TaxCalculatorBase {

    /**
     * Used only by buildMunicipalTaxRate, to log the exception that makes it return null.
     */
    private static final Logger logger = Logger.getLogger(IncomeTaxCalculator.class
            .getName());

    public IncomeTaxCalculator(final ITaxDataProvider taxDataProvider,
                               final Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Einkommens- und Ertragssteuer Staat (setzt Gp.EinfacheEinkommenssteuerStaat und Gp.EinkommenssteuerStaat)
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTax(
            final IParameters parameters,
            final MethodResult<ISteuerKalkulation> result,
            final CantonalTaxCalculator cantonalTaxCalculator) {

        // Reads the tax year, loads that year's rate tables and delegates to
        // calculateStateIncomeTaxWithRates. The zero is never used, because a missing year ends
        // the method before any table is loaded.
        int calculationYear = 0;
        try {
            calculationYear = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            // Without a tax year no rate tables can be chosen, so the error is recorded and the
            // result is returned without any parts.
            addError(result, new MissingDataWarning(getClass().getName()
                    + ".einkommenssteuerStaat", // $NON-NLS-1$
                    "std.parameter.missing", getLocale(), //$NON-NLS-1$
                    e.getParameter().toString()));
            return result;
        }

        // Tarife und Parameter laden
        final ITaxRates taxRates = getTaxDataProvider().getTaxData(
                calculationYear);

        return calculateStateIncomeTaxWithRates(taxRates, parameters, result,
                cantonalTaxCalculator);
    }

    /**
     * Einkommens- und Ertragssteuer Staat (setzt Gp.EinfacheEinkommenssteuerStaat und Gp.EinkommenssteuerStaat)
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTaxWithRates(
            final ITaxRates taxRates,
            final IParameters parameters,
            final MethodResult<ISteuerKalkulation> result,
            final CantonalTaxCalculator cantonalTaxCalculator) {
        // Runs the whole state calculation on the given result in this order: participation
        // deduction, tariff tax, family relief, child deduction, minimum tax, then the cantonal
        // Steuerfuss. Both income parameters must be present, because their values are read
        // without a null check. This calculator supplies both the tariff choice and the weighted
        // child count.
        final ChildrenCountCalculator kinderCalculator = new ChildrenCountCalculator(
                getTaxDataProvider(), getLocale());

        double pEinkommen = parameters.get(
                Gp.SteuerbaresEinkommenStaat, AmountParameter.class).getValue();
        double pMassgebendesEinkommen = parameters.get(
                Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class).getValue();

        // wenn Spielgewinne berücksichtigt werden, werden diese vom
        // steuerbaren Einkommen und vom massgebenden Einkommen abgezogen
        final AmountParameter tempParameter = parameters.get(
                Gp.SpielGewinnBetrag, AmountParameter.class);

        // The gambling amount is optional; a missing, zero or negative amount leaves both incomes
        // unchanged. Example: taxable 90000, rate-determining 100000 and winnings 10000 give 80000
        // and 90000.
        if (tempParameter != null) {
            final double pSpielBetrag = tempParameter.getValue();
            if (pSpielBetrag > 0) {
                pEinkommen -= pSpielBetrag;
                pMassgebendesEinkommen -= pSpielBetrag;
            }
        }

        // Anzahl Beteiligungen
        final QualBeteiligungenParameter dlStaatBeteiligungen = parameters
                .get(Gp.QualifizierteBeteiligungenStaat,
                        QualBeteiligungenParameter.class);
        // An absent participation list counts as zero participations, which skips both loops
        // below.
        final int pStaatBeteiligungen = dlStaatBeteiligungen != null ? dlStaatBeteiligungen
                .getValue().size()
                : 0;

        // Summe der steuerbaren Beteiligungseinkommen
        final IDividendenprivileg dPrivileg = taxRates.getModuleData(
                Module.VS).getBeteiligungsRegeln();
        final boolean bUnterstuetztEinkommen = dPrivileg.isUnterstuetztEinkommen();
        double dPotentialBeteiligungsAbzug = 0;

        // First pass: adds up the income amount of every participation the rules accept, with no
        // factor applied, to learn the most that can be deducted.
        if (bUnterstuetztEinkommen
                && pStaatBeteiligungen > 0 && dlStaatBeteiligungen != null) {
            final Iterator<IQualBeteiligung> dItBet = dlStaatBeteiligungen
                    .getValue().iterator();

            while (dItBet.hasNext()) {
                final IQualBeteiligung pQualBet = dItBet.next();
                if(ParticipationRules.isIncomeQualified(pQualBet, dPrivileg))
                	dPotentialBeteiligungsAbzug += pQualBet.getEinkommenBetrag();
            }
        }

        // The deduction base may not exceed taxable income. If it does, a warning is recorded and
        // the base is cut to the income, so with income 30000 and qualifying amounts of 50000 the
        // second pass works with 30000.
        if (pEinkommen < dPotentialBeteiligungsAbzug) {
            addWarning(result, new WrongDataWarning(getClass().getName()
                    + ".stateIncomeTax", "std.too.much.beteiligungs", getLocale(),
                    pEinkommen, dPotentialBeteiligungsAbzug));
            dPotentialBeteiligungsAbzug = pEinkommen;
        }

        // Abzug Beteiligungen
        double dTotalBeteiligungsAbzug = 0;

        // Second pass: shares out the capped base in list order, so a later participation gets
        // only what earlier ones left. Only the part not covered by the income tax factor is
        // deducted, and it is recorded as a negative part. Example: an amount of 10000 with a
        // factor of 0.6 keeps 6000 and deducts 4000.
        if (bUnterstuetztEinkommen
                && pStaatBeteiligungen > 0 && dlStaatBeteiligungen != null
                && dPotentialBeteiligungsAbzug > 0) {
            final Iterator<IQualBeteiligung> dItBet = dlStaatBeteiligungen
                    .getValue().iterator();
            double dAbzugSumme = 0;
            while (dItBet.hasNext()) {
                final IQualBeteiligung pQualBet = dItBet.next();
                if(ParticipationRules.isIncomeQualified(pQualBet, dPrivileg)){	
                    // Maximal das steuerbare Beteiligungseinkommen abziehen
                	final double dAbzug = Math.min(dPotentialBeteiligungsAbzug
                			- dAbzugSumme, pQualBet.getEinkommenBetrag());
                    // Running total of the base already used; the next participation's share is
                    // limited to the base minus this sum, so once the base is used up later
                    // participations deduct zero.
                    dAbzugSumme += dAbzug;
                    // Beteiligungsabzugsmöglichkeit berücksichtigen
                    final double dVerwendeterAbzug = Round.round05(dAbzug * ParticipationRules.getIncomeTaxFactor(pQualBet, dPrivileg, Module.VS, taxRates.getSteuerjahr()));
                    final double dNeuerAbzug = Round.round05(dAbzug - dVerwendeterAbzug);
                    
                    dTotalBeteiligungsAbzug += dNeuerAbzug;
                    
                    // Result: Abzug Beteiligungen
                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(
                    		Cpid.BeteiligungReduktionSteuerbaresEinkommen,-dNeuerAbzug,0, 0));
                }
            }
        }


        // Steuerbares Einkommen um Beteiligungsabzug reduzieren
    	double dEinkommenKalkulation = pEinkommen - dTotalBeteiligungsAbzug;
    	// Both incomes lose the same participation deduction, are floored at zero and are rounded
    	// with scale -2 before any rate is computed.
    	dEinkommenKalkulation = Round.roundToScale(Math.max(0, dEinkommenKalkulation), -2);

        final double dMassgebendesEinkommen = pMassgebendesEinkommen - dTotalBeteiligungsAbzug;
        final double dMassgebendesEinkommenKalkulation = Round.roundToScale(Math.max(0, dMassgebendesEinkommen), -2);

        // progressionsfaktor
        double dFaktor = 1;
        // The progression factor is taxable income over rate-determining income, e.g. 80000 /
        // 100000 = 0.8. When the rate-determining income is zero the factor stays 1, which avoids
        // a division by zero. The factor scales the family relief and, capped at 1, the child
        // deduction.
        if (dMassgebendesEinkommenKalkulation != 0) {
        	dFaktor = dEinkommenKalkulation / dMassgebendesEinkommenKalkulation;
    	}

        double dRoundedFamilienabzug = 0;

    	// The tariff is read at the income deflated by the VS income index, while the rate it
    	// yields is applied to the undeflated rate-determining income.
    	final double dMassgebendesEinkommenTarif = deflateByIndex(dMassgebendesEinkommenKalkulation, taxRates.getVSParameters().getVSEinkommenIndex());

    	// A deflated income of zero computes no tariff tax and no family relief, so the relief
    	// block further down is skipped as well.
    	if(dMassgebendesEinkommenTarif > 0){

    		double dFamilienabzug = 0;

            Tarif kantonalTariff;

            try {
                kantonalTariff = kinderCalculator.getTarif(parameters, result
                        .getWarnings());
            } catch (TaxCalculationException ex) {
                // A tariff failure ends the state calculation. EinkommenssteuerStaat is still
                // published with whatever total the result holds at this point, and
                // EinfacheEinkommenssteuerStaat is never set.
                addError(
                        result,
                        new CalculationWarning(getClass().getName()
                                + ".stateIncomeTax", // $NON-NLS-1$
                                "std.error.calculating.tariff", //$NON-NLS-1$
                                getLocale()));
                parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat,
                        result.getResult().getTotalSteuerBetrag()));
                return result;
            }

            // Kantonaler Tarif
            final ITarif kantonalRateTable = taxRates.getModuleData(Module.VS)
                    .getTarif(kantonalTariff);

            // Kantonale Einkommenssteuer
         	double dTotalTax = 0;

            // The tariff rate is a percentage, turned into a fraction rounded to six decimals; a
            // missing table leaves the tax at zero. Example: a rate of 7.5 gives 0.075, which on
            // 100000 of rate-determining income gives 7500.
            if (kantonalRateTable != null) {
            	final double dPercentRate = Round.roundToScale((kantonalRateTable.getSatz(dMassgebendesEinkommenTarif) / 100), 6);
            	dTotalTax = dPercentRate * dMassgebendesEinkommenKalkulation;
            }

            // Family relief applies only to the married splitting type. It is the tax times the
            // splitting rate, rounded with round05, then clamped between the VS minimum and
            // maximum. Example: a computed 100 with bounds of 300 and 2000 becomes 300.
            if (cantonalTaxCalculator.getTarifSplittingType(parameters,
                    result.getWarnings()) == TarifSplittingType.Verheiratete) {
                dFamilienabzug = Round.round05( dTotalTax * taxRates.getEinkommenSplittingSatz(Module.VS, cantonalTaxCalculator.getTarifSplittingType(parameters, result.getWarnings())));
                dRoundedFamilienabzug = Math.max(taxRates.getVSParameters().getVSFamilienAbzugMin(), Math.min(taxRates.getVSParameters().getVSFamilienReduktionMax(), dFamilienabzug));
            }

            // Dokumentation setzen für Staatssteuer VS-Gebiet
            final double dProzent = Round.trimPercent(dTotalTax / dMassgebendesEinkommenKalkulation);
            // The effective rate (tax over rate-determining income, trimmed with trimPercent) is
            // applied to taxable income. Example: 7500 / 100000 = 0.075, and a taxable income of
            // 80000 records 6000.
            final double dTotalBetrag = Round.round05(dEinkommenKalkulation * dProzent); 

            getSteuerKalkulation(result).addTeil(
            		new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer,
                    		dEinkommenKalkulation, dProzent, dTotalBetrag));
    	}

    	// The relief above was sized on rate-determining income, so scaling it by the progression
    	// factor fits it to taxable income; 1000 at factor 0.8 becomes 800. It is recorded as a
    	// negative part whose base is the current total and whose percentage is the relief's share
    	// of that total.
    	if(dRoundedFamilienabzug > 0){
    		final double dTotalTax = result.getResult().getTotalSteuerBetrag();

    		// Familienabzug hochrechnen
    		dRoundedFamilienabzug = Round.round05(dRoundedFamilienabzug * dFaktor);

    		double dProzent = 0;
	        // A zero total would divide by zero, so the share is left at zero.
	        if(dTotalTax != 0){
	        	dProzent = Round.trimPercent(dRoundedFamilienabzug / dTotalTax);
	        }

            this.getSteuerKalkulation(result).addTeil(
                    new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung,
                    		-dTotalTax, dProzent, -dRoundedFamilienabzug));
    	}

    	double dKinderZaehler = 0;

        // A failing child count only adds a warning. The count stays zero, so no child deduction
        // is made and the calculation goes on.
        try {
            dKinderZaehler = kinderCalculator.getWeightedChildrenCount(parameters,
                    result.getWarnings());
        } catch (TaxCalculationException ex) {
            addWarning(
                    result,
                    new CalculationWarning(getClass().getName()
                            + ".stateIncomeTax", // $NON-NLS-1$
                            "std.error.calculating.weighted.children.count", //$NON-NLS-1$
                    		getLocale()));
        }

        // Berechnung Kinderabzug
        if (dKinderZaehler > 0) {
            // Kinderabzug hochrechnen
        	dFaktor = Math.min(1, dFaktor);

            // The per-child deduction is the VS amount times the progression factor capped at 1,
            // rounded to two decimals, so a factor above 1 never raises it. Example: 2000 at
            // factor 0.8 gives 1600 per child, and a weighted count of 1.5 gives a total of 2400.
            double dAbzugProKind = Round.roundToScale(taxRates.getVSParameters().getVSKinderAbzug() * dFaktor, 2);
            double dTotaleKinderabzug = Round.round05(dKinderZaehler * dAbzugProKind);
            
            getSteuerKalkulation(result).addTeil(
                        new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug,
                        -dAbzugProKind, dKinderZaehler,
                        -dTotaleKinderabzug));
        }

        // Minimale Einkommenssteuer
        final double dMinimaleEinkommenssteuer = taxRates.getVSParameters().getVSMinimalEinkommenssteuer();
        // The minimum tax check runs after all deductions. A lower total is topped up by the
        // difference, so a total of 50 against a minimum of 100 gains a part of 50.
        final double dErstellteEinkommenssteuer = result.getResult().getTotalSteuerBetrag();

        if (dErstellteEinkommenssteuer < dMinimaleEinkommenssteuer) {
        	final double dAbzug = dMinimaleEinkommenssteuer - dErstellteEinkommenssteuer;
        	 getSteuerKalkulation(result).addTeil(
                     new SteuerKalkulationTeil(Cpid.MinimalStaatsEinkommenssteuer,
                             dAbzug,1, dAbzug));
        }

        // Einfache Einkommenssteuer Staat als Parameter für evt. weitere Steuerkalkulationen
        // zur Verfügung stellen
        parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat,
                result.getResult().getTotalSteuerBetrag()));

        // Kantonalen Steuerfuss berücksichtigen
        try {
            // EinfacheEinkommenssteuerStaat already holds the simple total here, so it stays set
            // even if the Steuerfuss lookup fails. The final tax is the simple total times the
            // cantonal Steuerfuss, rounded by the cantonal calculator; 6000 at 1.2 gives 7200
            // before that rounding.
            final double dSteuerfuss = cantonalTaxCalculator.getKantonalSteuerfuss(
                            parameters, result.getWarnings());

            // Abschliessende Rundung
            final double dEinkommenssteuer = cantonalTaxCalculator.roundTaxAmount( result.getResult().getTotalSteuerBetrag() * dSteuerfuss, Module.VS);

            parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat,
                    dEinkommenssteuer));
        } catch (MissingDataException e) {
            // A missing Steuerfuss records an error and leaves EinkommenssteuerStaat unset.
            addError(result, new MissingDataWarning(getClass().getName()
                    + ".stateIncomeTax", // $NON-NLS-1$
                    "std.parameter.missing", getLocale(), e.getParameter() //$NON-NLS-1$
                            .toString()));
            return result;
        }

        return result;
    }

    /**
     * Staatssteuer aus einfacher Einkommenssteuer und Vermögenssteuer (setzt Gp.Staatssteuer)
     */
    public IMethodResult<ISteuerKalkulation> mergeStateIncomeTaxResults(final IParameters pParameter,
            final IMethodResult<ISteuerKalkulation> pResult, final CantonalTaxCalculator pCantonalTaxCalc) {
        // Copies every part of the simple state income tax, then every part of the simple wealth
        // tax, into pResult, merging each sub-result's warnings first even when that sub-result
        // failed. If the wealth tax fails, the income parts already copied stay in pResult, the
        // error is marked and Gp.Staatssteuer is not published.
        IMethodResult<ISteuerKalkulation> dSimpleIET = pCantonalTaxCalc.getSimpleStateIncomeTax(pParameter);
        pResult.getWarnings().add(dSimpleIET.getWarnings());
        if (!dSimpleIET.isSucceeded()) {
            markError(pResult);
            return pResult;
        }

        for (ISteuerKalkulationTeil dICurTeil : dSimpleIET.getResult()
                .getKalkulationsDetails()) {
            this.getSteuerKalkulation(pResult).addTeil(dICurTeil);
        }

        // Vermögenssteuer hinzufügen
        final IMethodResult<ISteuerKalkulation> dSimpleWT = pCantonalTaxCalc.getSimpleWealthTax(pParameter);
        pResult.getWarnings().add(dSimpleWT.getWarnings());
        if (!dSimpleWT.isSucceeded()) {
            markError(pResult);
            return pResult;
        }

        // After this copy the result's total covers both taxes, and that total is what gets
        // published as Gp.Staatssteuer.
        for (ISteuerKalkulationTeil dICurTeil : dSimpleWT.getResult()
                .getKalkulationsDetails()) {
            this.getSteuerKalkulation(pResult).addTeil(dICurTeil);
        }

        // Staatssteuer als Parameter für evt. weitere Steuerkalkulationen
        // zur Verfügung stellen
        pParameter.add(new AmountParameter(Gp.Staatssteuer, pResult
                .getResult().getTotalSteuerBetrag()));

        return pResult;
    }

    /**
     * Einkommenssteuer Gemeinde
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateMunicipalIncomeTax(
            final ITaxRates pTaxRates, final IParameters pParameter,
            final MethodResult<IGemeindesteuerKalkulation> pResult,
            final MunicipalTaxCalculator pMunicipalCalculator) {
    	// Repeats the state preparation and reads the same state income and state participation
    	// parameters. Here, though, the participation deduction only lowers both incomes and is
    	// not recorded as parts. The municipality comes from the first entry of the income split,
    	// and its Steuerfuss multiplies the tariff tax directly.
    	double pEinkommen = pParameter.get(
                Gp.SteuerbaresEinkommenStaat, AmountParameter.class).getValue();
        double pMassgebendesEinkommen = pParameter.get(
                Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class).getValue();

        // Wenn Spielgewinne berücksichtigt werden, werden diese vom
        // steuerbaren Einkommen und vom massgebenden Einkommen abgezogen
        final AmountParameter tempParameter = pParameter.get(
        		Gp.SpielGewinnBetrag, AmountParameter.class);

        if (tempParameter != null) {
        	final double pSpielBetrag = tempParameter.getValue();
            if (pSpielBetrag > 0) {
                pEinkommen = pEinkommen - pSpielBetrag;
                pMassgebendesEinkommen = pMassgebendesEinkommen - pSpielBetrag;
            }
        }

        // Anzahl Beteiligungen
        final QualBeteiligungenParameter dlGemeindeBeteiligungen = pParameter
                .get(Gp.QualifizierteBeteiligungenStaat,
                        QualBeteiligungenParameter.class);
        final int pGemeindeBeteiligungen = dlGemeindeBeteiligungen != null ? dlGemeindeBeteiligungen
                .getValue().size()
                : 0;

        // Summe der steuerbaren Beteiligungseinkommen
        final IDividendenprivileg dPrivileg = pTaxRates.getModuleData(Module.VS).getBeteiligungsRegeln();
        final boolean bUnterstuetztEinkommen = dPrivileg.isUnterstuetztEinkommen();
        double dPotentialBeteiligungsAbzug = 0;
        
        // Same first pass as the state calculation: the uncapped sum of qualifying participation
        // income.
        if(bUnterstuetztEinkommen
                && pGemeindeBeteiligungen > 0 && dlGemeindeBeteiligungen != null)
        {
            final Iterator<IQualBeteiligung> dItBet = dlGemeindeBeteiligungen
                    .getValue().iterator();
            while (dItBet.hasNext()) {
                final IQualBeteiligung pQualBet = dItBet.next();
                if(ParticipationRules.isIncomeQualified(pQualBet, dPrivileg))
                	dPotentialBeteiligungsAbzug += pQualBet.getEinkommenBetrag();
            }
        }

        // Capped at taxable income with a warning, as in the state calculation.
        if (pEinkommen < dPotentialBeteiligungsAbzug) {
        	this.addWarning(
        			pResult,
                    new WrongDataWarning(getClass().getName()
                            + ".einkommenssteuerGemeinde", // $NON-NLS-1$
                            "std.too.much.beteiligungs", //$NON-NLS-1$
                            getLocale(), pEinkommen, dPotentialBeteiligungsAbzug));
            dPotentialBeteiligungsAbzug = pEinkommen;
        }

        // Abzug Beteiligungen
        double dTotalBeteiligungsAbzug = 0;

        if (bUnterstuetztEinkommen
                && pGemeindeBeteiligungen > 0 && dlGemeindeBeteiligungen != null
                && dPotentialBeteiligungsAbzug > 0) {
            final Iterator<IQualBeteiligung> dItBet = dlGemeindeBeteiligungen
                    .getValue().iterator();
        	double dAbzugSumme = 0;

            while (dItBet.hasNext()) {
                final IQualBeteiligung pQualBet = dItBet.next();
                if(ParticipationRules.isIncomeQualified(pQualBet, dPrivileg)){
                    // Maximal das steuerbare Beteiligungseinkommen abziehen
                	final double dAbzug = Math.max(0, Math.min(dPotentialBeteiligungsAbzug - dAbzugSumme , pQualBet.getEinkommenBetrag()));
                    // Each share is floored at zero, so a participation with a negative income
                    // amount deducts nothing and does not widen the remaining base.
                    dAbzugSumme += dAbzug;                    
                    
                    // Beteiligungsabzugsmöglichkeit berücksichtigen
                    final double dVerwendeterAbzug = Round.round05(dAbzug * ParticipationRules.getIncomeTaxFactor(pQualBet, dPrivileg, Module.VS, pTaxRates.getSteuerjahr()));
                    // As in the state calculation, only the part not covered by the income tax
                    // factor lowers the income; 10000 at factor 0.6 lowers it by 4000.
                    final double dNeuerAbzug = Round.round05(dAbzug - dVerwendeterAbzug);                    

                    dTotalBeteiligungsAbzug += dNeuerAbzug;                    
                }                                
            }
        }

        // Steuerbares Einkommen um Beteiligungsabzug reduzieren
        final double dEinkommen = pEinkommen - dTotalBeteiligungsAbzug;
        final double dMassgebendesEinkommen = pMassgebendesEinkommen - dTotalBeteiligungsAbzug;
        // Both incomes are floored at zero and rounded with scale -2. The taxable income becomes
        // the base of the recorded part, and the rate-determining income becomes the base of the
        // tariff tax.
        final double dEinkommenKalkulation = Round.roundToScale(Math.max(0, dEinkommen), -2);
        final double dMassgebendesEinkommenKalkulation = Round.roundToScale(Math.max(0, dMassgebendesEinkommen), -2);

        // progressionsfaktor
    	double dFaktor = 1;
        
    	// Same progression factor as the state calculation, 1 when the rate-determining income is
    	// zero; here it only scales the family relief.
    	if (dMassgebendesEinkommenKalkulation != 0) {
    		dFaktor = dEinkommenKalkulation / dMassgebendesEinkommenKalkulation;
    	}

    	double dRoundedFamilienabzug = 0;

        final GemeindeSplitParameter dGemeindeSplit = pParameter
            .get(Gp.VGemeindeSplitEinkommen,
                    GemeindeSplitParameter.class);
        // Without the income split no municipality is known, so the method ends with an error
        // before any municipal part is added.
        if (dGemeindeSplit == null) {
            this.addError(pResult, new MissingDataWarning(
                    getClass().getName() + ".einkommenssteuerGemeinde", // $NON-NLS-1$
                    "std.parameter.missing", getLocale(), //$NON-NLS-1$
                    Gp.VGemeindeSplitEinkommen.toString()));
            return pResult;
        }

        // Steuerfuss
        final IGemeindeSplit.ITeil dGemeindeSplitTeil = dGemeindeSplit
                .getValue().getTeil(0);
        // Only the first split entry is used. Its municipality supplies the index used for
        // deflation and the Gemeinde_NP Steuerfuss.
        final IVGemeinde dGemeinde = pTaxRates.getModuleData(Module.VS)
                .getVGemeinden().getVGemeinde(dGemeindeSplitTeil.getGemeindeId());

        double dSteuerfuss;
        double dMassgebendesEinkommenTarif;

        try {
            // The index is truncated to an int, because deflateByIndex takes an int.
            int dSteuerfussIndex = Double.valueOf(dGemeinde
                    .getSteuerfuss(SteuerfussTyp.Index)).intValue();
            dSteuerfuss = dGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);

            // Sonderbehandlung Expenditure-Steuer
            final BooleanParameter expenditureParm = pParameter.get(
            		Gp.ExpenditureTaxation, BooleanParameter.class);
                    
        	// With expenditure taxation set, the municipality's values are replaced by index 120
        	// and Steuerfuss 1.3. Index 120 deflates in two floored steps of 1.1, so 100000
        	// becomes 90909 and then 82644.
        	if( expenditureParm != null && expenditureParm.getValue() ){
        		dSteuerfussIndex = 120;
        		dSteuerfuss = 1.3;
        	}    

        	// Deflation des Einkommens nach Index
        	dMassgebendesEinkommenTarif = deflateByIndex(dMassgebendesEinkommenKalkulation, dSteuerfussIndex);

        } catch (Exception e) {
            // Any exception in this block, including a municipality that cannot be found, ends the
            // method with an error that carries the exception message.
            addError(pResult, new CalculationWarning(getClass().getName()
                    + ".einkommenssteuerGemeinde", // $NON-NLS-1$
                    "local.income.tax.calculation.error", //$NON-NLS-1$
                    getLocale(), e.getMessage()));
            return pResult;
        }

        // The tax is the rate-determining income times the tariff rate (a percentage made into a
        // fraction with six decimals) times the Steuerfuss, with the tariff looked up at the
        // deflated income. A zero deflated income skips both the tax part and the family relief.
        if (dMassgebendesEinkommenTarif > 0) {
        	// Gemeinde-Tarif
        	final ITarif dTarif = pTaxRates.getModuleData(Module.VS).getTarif(
                    Tarif.Gemeinde_VS);

            double dTotalTax = 0;
            if (dTarif != null) {
            	dTotalTax += dMassgebendesEinkommenKalkulation * Round.roundToScale((dTarif.getSatz(dMassgebendesEinkommenTarif) / 100), 6) * dSteuerfuss;
        	}

            final CantonalTaxCalculator cantonalTaxCalculator = new CantonalTaxCalculator(
                    getTaxDataProvider(), getLocale());
            // A new cantonal calculator is built here only to read the splitting type. Married
            // couples get the splitting-rate relief, clamped between the VS minimum and maximum as
            // in the state calculation.
            if (cantonalTaxCalculator.getTarifSplittingType(pParameter,
                    pResult.getWarnings()) == TarifSplittingType.Verheiratete) {
            	final double dFamilienabzug = Round.round05(dTotalTax * pTaxRates.getEinkommenSplittingSatz(Module.VS, cantonalTaxCalculator.getTarifSplittingType(pParameter, pResult.getWarnings())));

            	// Familenabzug begrenzen
            	dRoundedFamilienabzug = Math.max(pTaxRates.getVSParameters().getVSFamilienAbzugMin(),
            			Math.min(pTaxRates.getVSParameters().getVSFamilienReduktionMax(),dFamilienabzug));
            }

            // Gemeinde-Steuerbetrag -> Kalkulation Teil hinzufuegen
            final double pProzent = dTotalTax / dMassgebendesEinkommenKalkulation;
            // The unrounded effective rate over rate-determining income is applied to taxable
            // income. Example: a tax of 3000 on 100000 gives 0.03, and a taxable income of 80000
            // yields 2400.
            final double dTotalBetrag = Round.round05(dEinkommenKalkulation * pProzent);

            this.getGemeindeSteuerKalkulation(pResult).addTeil(
                    new GemeindesteuerKalkulationTeil(
                            Cpid.GemeindeEinkommenssteuer, dGemeindeSplitTeil
                                    .getGemeindeId(), dEinkommenKalkulation, pProzent,
                            dTotalBetrag));
        }

        // The relief is scaled by the progression factor, then capped at the municipal total so
        // the sum cannot turn negative. Example: 1000 at factor 0.8 becomes 800, and it is cut to
        // 600 when the total is 600.
        if (dRoundedFamilienabzug > 0) {
    		final double dTotalTaxGem = pResult.getResult().getTotalSteuerBetrag();

    		// Familienabzug hochrechnen
    		dRoundedFamilienabzug = Round.round05(dRoundedFamilienabzug * dFaktor);

    		// Steuersumme kann nicht negativ werden
            if (dRoundedFamilienabzug > dTotalTaxGem) {
                dRoundedFamilienabzug = dTotalTaxGem;
            }

            final double pProzentGem;

            // A zero total would divide by zero, so the share is set to zero.
            if (dTotalTaxGem == 0) {
                pProzentGem = 0;
            } else {
                pProzentGem = Round.trimPercent(dRoundedFamilienabzug / dTotalTaxGem);
            }

            this.getGemeindeSteuerKalkulation(pResult).addTeil(
                    new GemeindesteuerKalkulationTeil(
                            Cpid.GemeindeEinkommenssteuerErleichterung,
                            dGemeindeSplitTeil .getGemeindeId(), 
                            -dTotalTaxGem, pProzentGem, -dRoundedFamilienabzug));
        }

        return pResult;
    }

    /**
     * Deflation des massgebenden Einkommens nach Index: die Einerstelle des Index
     * wird als Prozent abgezogen, jede Zehnerstufe über 100 als 10 Prozent.
     */
    public double deflateByIndex(double pEinkommen, final int dIndex) {
		// Splits the index into its ones digit and its count of full tens above 100, flooring the
		// income after every division. Example: index 125 divides by 1.05 for the digit 5, then
		// twice by 1.1, so 60000 becomes 57142, then 51947, then 47224. Index 100 returns the
		// income unchanged. Below 100 the tens count is not positive, so only a ones digit, if
		// there is one, applies.
		int dModulo = (dIndex % 10);
		int dDeflationszins = (dIndex - 100 - dModulo) / 10;

		if (dModulo != 0) {
			// Runden auf Franken
			pEinkommen = Math.floor(pEinkommen / (1.0 + dModulo / 100.0));
		}

		for(int i=0; i< dDeflationszins; i++) {
			// Runden auf Franken
			pEinkommen = Math.floor(pEinkommen / 1.1);
		}

		return pEinkommen;
	}

    /**
     * Kapitalleistung aus Vorsorge Gemeinde
     */
	public IMethodResult<IGemeindesteuerKalkulation> calculateMunicipalCapitalProvisionTax(
			final ITaxRates pTaxRates,
			final IParameters pParameter,
			final MethodResult<IGemeindesteuerKalkulation> pResult,
			final double dMassgebendesKapital,
            final double pMassgebendesEinkommen,
            final MunicipalTaxCalculator iCalculator) {
		// Computes the municipal tax on a capital benefit using the same tariff, deflation and
		// family relief as calculateMunicipalIncomeTax, but from the given rate-determining income
		// alone. There is no gambling or participation adjustment and no expenditure override, and
		// the effective rate is capped. The tax base is the unrounded income; only the tariff
		// lookup uses the income rounded with scale -2.
		final double dMassgebendesEinkommen = pMassgebendesEinkommen;

    	final double dMassgebendesEinkommenKalkulation = Round.roundToScale(pMassgebendesEinkommen, -2);

		// progressionsfaktor
    	double dFaktor = 1;

    	// Here the factor is the unrounded income over its rounded value, so it reflects only the
    	// rounding difference.
    	if (dMassgebendesEinkommenKalkulation != 0) {
    		dFaktor = dMassgebendesEinkommen / dMassgebendesEinkommenKalkulation;
    	}

    	double dRoundedFamilienabzug = 0;

        final GemeindeSplitParameter dGemeindeSplit = pParameter
            .get(Gp.VGemeindeSplitEinkommen,
                    GemeindeSplitParameter.class);
        // Without the income split no municipality is known, so the method ends with an error.
        if (dGemeindeSplit == null) {
            this.addError(pResult, new MissingDataWarning(
                    getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", // $NON-NLS-1$
                    "std.parameter.missing", getLocale(), //$NON-NLS-1$
                    Gp.VGemeindeSplitEinkommen.toString()));
            return pResult;
        }

        // Steuerfuss
        final IGemeindeSplit.ITeil dGemeindeSplitTeil = dGemeindeSplit
                .getValue().getTeil(0);
        final IVGemeinde dGemeinde = pTaxRates.getModuleData(Module.VS)
                .getVGemeinden().getVGemeinde(dGemeindeSplitTeil.getGemeindeId());

        double dMassgebendesEinkommenTarif;
        double dSteuerfuss;

        // The municipality's own index and Gemeinde_NP Steuerfuss are used. Any exception here,
        // such as an unknown municipality, ends the method with an error.
        try {
        	// Deflation des Einkommens nach Index
        	dMassgebendesEinkommenTarif = deflateByIndex(dMassgebendesEinkommenKalkulation,
        			Double.valueOf(dGemeinde.getSteuerfuss(SteuerfussTyp.Index)).intValue());
            dSteuerfuss = dGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
        } catch (Exception e) {
            addError(pResult, new CalculationWarning(getClass().getName()
                    + ".gemeindeSteuerfuerKapitalisierungausVorsorge", // $NON-NLS-1$
                    "local.income.tax.calculation.error", //$NON-NLS-1$
                    getLocale(), e.getMessage()));
            return pResult;
        }

        // A zero deflated income skips the tax part, and because the relief then stays zero, the
        // relief part as well.
        if (dMassgebendesEinkommenTarif > 0) {
        	final ITarif dTarif = pTaxRates.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);

            double dTotalTax = 0;
            if (dTarif != null) {
                // Steuerbetrag errechnen
            	dTotalTax += dMassgebendesEinkommen * Round.roundToScale((dTarif.getSatz(dMassgebendesEinkommenTarif) / 100), 6) * dSteuerfuss;
        	}

            final CantonalTaxCalculator cantonalTaxCalculator = new CantonalTaxCalculator(
                    getTaxDataProvider(), getLocale());
            if (cantonalTaxCalculator.getTarifSplittingType(pParameter, pResult.getWarnings()) == TarifSplittingType.Verheiratete) {
            	final double dFamilienabzug = Round.round05(dTotalTax * pTaxRates.getEinkommenSplittingSatz(Module.VS, cantonalTaxCalculator.getTarifSplittingType(pParameter, pResult.getWarnings())));

            	// Familenabzug begrenzen
            	dRoundedFamilienabzug = Math.max(pTaxRates.getVSParameters().getVSFamilienAbzugMin(),
            			Math.min(pTaxRates.getVSParameters().getVSFamilienReduktionMax(), dFamilienabzug));
            }

            // The family relief above is computed from the uncapped tax. Cap example: a tax of
            // 2500 on 50000 is 5 percent, so the recorded amount is 50000 × 0.04 = 2000.
            double pProzent = dTotalTax / dMassgebendesEinkommen;

            // Effektiver Steuersatz ist maximal 4%
            if(pProzent > 0.04)
            	pProzent = 0.04;

            // Gemeinde-Steuerbetrag -> Kalkulation Teil hinzufuegen
            final double dTotalBetrag = Round.round05(dMassgebendesEinkommen * pProzent);

            this.getGemeindeSteuerKalkulation(pResult).addTeil(
                    new GemeindesteuerKalkulationTeil(
                            Cpid.GemeindeEinkommenssteuer, dGemeindeSplitTeil
                                    .getGemeindeId(), dMassgebendesEinkommen, pProzent,
                            dTotalBetrag));
        }

        // The relief is scaled by the factor and capped at the municipal total, so the total
        // cannot turn negative.
        if (dRoundedFamilienabzug > 0) {
    		final double dTotalTaxGem = pResult.getResult().getTotalSteuerBetrag();

    		// Familienabzug hochrechnen
    		dRoundedFamilienabzug = Round.round05(dRoundedFamilienabzug * dFaktor);

    		// Steuersumme kann nicht negativ werden
            if (dRoundedFamilienabzug > dTotalTaxGem) {
                dRoundedFamilienabzug = dTotalTaxGem;
            }

            final double pProzentGem;

            if (dTotalTaxGem == 0) {
                pProzentGem = 0;
            } else {
                pProzentGem = Round.trimPercent(dRoundedFamilienabzug / dTotalTaxGem);
            }

            this.getGemeindeSteuerKalkulation(pResult).addTeil(
                    new GemeindesteuerKalkulationTeil(
                            Cpid.GemeindeEinkommenssteuerErleichterung,
                            dGemeindeSplitTeil .getGemeindeId(), 
                            -dTotalTaxGem, pProzentGem, -dRoundedFamilienabzug));
        }

        return pResult;
	}

	public MunicipalTaxRate buildMunicipalTaxRate(
			ITaxRates pTaxRates,
            IParameters pParameter) {
		// Builds the index and Steuerfuss of the first split municipality, with the same
		// expenditure override as the municipal income tax. Any exception, including a missing
		// split parameter, is logged and yields null, so callers have to handle a null result.
		MunicipalTaxRate dResult = null;

		try {
			final GemeindeSplitParameter dGemeindeSplit = pParameter.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);

			// Steuerfuss
			final IGemeindeSplit.ITeil dGemeindeSplitTeil = dGemeindeSplit.getValue().getTeil(0);
			final IVGemeinde dGemeinde = pTaxRates.getModuleData(Module.VS).getVGemeinden().getVGemeinde(dGemeindeSplitTeil.getGemeindeId());

			// The index is truncated to a whole number before it is stored as a double, matching
			// the int that the tax methods pass to deflateByIndex.
			double dSteuerfussIndex = Double.valueOf(dGemeinde.getSteuerfuss(SteuerfussTyp.Index)).intValue();
			double dSteuerfuss = dGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);

	        // Sonderbehandlung Expenditure-Steuer
	        BooleanParameter expenditureParm = pParameter.get(Gp.ExpenditureTaxation, BooleanParameter.class);
	        if( expenditureParm != null && expenditureParm.getValue() ){
	        	dSteuerfuss = 1.3;
	        	dSteuerfussIndex = 120.0;
	        }

			dResult = new MunicipalTaxRate(this, dSteuerfussIndex, dSteuerfuss);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected.", e); //$NON-NLS-1$
		}

		return dResult;
	}
}
