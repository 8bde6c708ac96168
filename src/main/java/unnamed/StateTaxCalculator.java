/*
 * Computes state-level income and wealth tax for module BL, appending calculation parts to the
 * result and writing intermediate amounts back into the parameter set. Both methods follow the
 * same flow. They first total the qualifying participations and cap that total at the taxable
 * amount. They then tax the remainder at a rate derived from the rate-determining amount and tax
 * the participations at reduced rates. Finally they store the simple tax, multiply it by the
 * cantonal Steuerfuss obtained from CantonalTaxCalculator with those same parameters, round it,
 * and store the result. The totals come from the result's total tax, so they include every part
 * the result already held on entry.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifItem;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.List;
import java.util.Locale;

/**
 * The income calculation builds a fresh ChildrenCountCalculator from the inherited provider and
 * locale on each call; no other state is kept between calls.
 */
public class StateTaxCalculator extends TaxCalculatorBase {

	public StateTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Returns the result it was given. If the BL parameters are missing, it adds an error and
	 * returns early without storing any amount in parameters. If the rate-determining income is
	 * zero or less, no parts are added and only the existing total goes through the Steuerfuss
	 * step.
	 */
	public IMethodResult<ISteuerKalkulation> calculateIncomeTax(
			ITaxRates taxRates, 
			IParameters parameters, 
			IMethodResult<ISteuerKalkulation> result, CantonalTaxCalculator cantonalTaxCalc) {

		ChildrenCountCalculator childrenCountCalculator = new ChildrenCountCalculator(getTaxDataProvider(), getLocale());
		QualBeteiligungenParameter beteiligungenParam = parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		// A missing participation parameter counts as zero participations.
		int beteiligungenCount = (beteiligungenParam != null ? beteiligungenParam.getValue().size() : 0);
		IDividendenprivileg dprivilege = taxRates.getModuleData(Module.BL).getBeteiligungsRegeln();
		boolean beteiligungsEinkommen = dprivilege.isUnterstuetztEinkommen();

		// calculate Beteiligungseinkommen
		double beteiligungenEinkommen = 0;
		// Only participations that the dividend-privilege rules accept for income are summed, and
		// only when those rules support income at all.
		if (beteiligungsEinkommen && beteiligungenCount > 0 && beteiligungenParam != null) {
			for (IQualBeteiligung beteiligung : beteiligungenParam.getValue()) {
				if (ParticipationRules.isIncomeQualified(beteiligung, dprivilege)) {
					beteiligungenEinkommen += beteiligung.getEinkommenBetrag();
				}
			}
		}
		AmountParameter param = parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		double taxableIncome = param.getValue();
		// Participation income above taxable income is clipped to it, with a warning carrying both
		// values, so the ordinary base below never goes negative.
		if (taxableIncome < beteiligungenEinkommen) {
			String key = this.getClass().getName() + ".einkommenssteuerStaat";
			addWarning(result, new WrongDataWarning(key, "std.too.much.beteiligungs", getLocale(), param.getValue(), beteiligungenEinkommen));
			beteiligungenEinkommen = taxableIncome;
		}

		double tarifProzent = 1;
		double siE = parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class).getValue();

		if (siE > 0) {
			
			int childrenCount = 0;
			// Marital status, taken from the tariff splitting type, and the child count together
			// feed the effective rate-determining income.
			TarifSplittingType splittingsType = childrenCountCalculator.getTarifSplittingType(parameters, result.getWarnings());
			boolean isMarried = splittingsType == TarifSplittingType.Verheiratete;
			try {
				// An explicit cantonal child-factor input overrides the calculator, and a null
				// value there means zero. The parent factor is then added on top. On a
				// TaxCalculationException a warning is added and the count keeps whatever value it
				// had reached.
				NumberParameter kST = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
				if (kST == null) {
					childrenCount	= childrenCountCalculator.getChildrenCount(parameters, result.getWarnings());		
				} else {
					childrenCount = (kST.getValue() == null ? 0 : kST.getValue().intValue());
				} 
				NumberParameter elternEingabe = parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
				if (elternEingabe != null) {
					childrenCount += elternEingabe.getValue();
				} 
			} catch (TaxCalculationException e) {
				addWarning(result, new CalculationWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.children.count", getLocale()));								
			}

			// The ratio of taxable to rate-determining income, capped at 1, scales the child
			// deduction; for example, 60000 taxable against 80000 rate-determining gives 0.75.
			double steuerdienstlichkeit = Math.min(1.0, taxableIncome / siE);

			IBLParameters blData = taxRates.getBLParameters();
			if (blData == null) {
				String key = this.getClass().getName() + ".einkommenssteuerStaat";
				addError(result, new MissingDataWarning(key, "std.incometax.missing.bl.calculator", getLocale(), taxRates.getSteuerjahr()));
				return result;
			}
			// The rate depends on both the adjusted rate-determining income and the taxable
			// income.
			tarifProzent = blData.getSteuersatz(
					blData.getEffectiveSatzbestimmendesEinkommen(siE, isMarried, childrenCount),
					taxableIncome
			);

			// The ordinary part excludes participation income, which is taxed separately below at
			// a reduced rate.
			double tmpBetrag  = taxableIncome - beteiligungenEinkommen;
			double steuerBetrag = Round.round05(tmpBetrag * tarifProzent);
			
			getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, tmpBetrag, tarifProzent, steuerBetrag));

			// Berechnung Beteiligungsertrag
			if (beteiligungsEinkommen 
					&& beteiligungenEinkommen > 0 
					&& beteiligungenParam != null
					&& beteiligungenParam.getValue().size() > 0) {
				double beteiligungenEinkommenAnteil = 0;
				for (IQualBeteiligung beteiligung : beteiligungenParam.getValue()) {
					if (ParticipationRules.isIncomeQualified(beteiligung, dprivilege)) {
						// Each basis is the smaller of the remaining capped total and the
						// participation's own amount, so the bases add up to exactly the capped
						// total. A capped total of 10000 with participations of 8000 and 5000
						// gives bases of 8000 and 2000.
						double basis = Math.min(beteiligungenEinkommen - beteiligungenEinkommenAnteil, beteiligung.getEinkommenBetrag());
						beteiligungenEinkommenAnteil += basis;
						// The reduced rate is the ordinary rate times the participation's income
						// factor for BL and the tax year.
						double prozent = tarifProzent * ParticipationRules.getIncomeTaxFactor(beteiligung, dprivilege, Module.BL, taxRates.getSteuerjahr());
						double betrag = Round.round05(basis * prozent);
						getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, basis, prozent, betrag));
					}
				}
			}
			
			// 	Kinderabzug der StaatsEinkommensSteuer (gewichtet)
			double anzahlBerechtigteKinder = 0;
			// If the weighted count fails, it stays 0 and no child deduction part is added.
			try {
				anzahlBerechtigteKinder = childrenCountCalculator.getWeightedChildrenCount(parameters, result.getWarnings());
			} catch (TaxCalculationException e) {
				addWarning(result, new CalculationWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.weighted.children.count", getLocale()));								
			}
			
			if (anzahlBerechtigteKinder > 0) {
				// Der Abzug ist auf einen negativen Gesamtsteuerbetrag hin zu begrenzen!
				double staatsEKSteuer = result.getResult().getTotalSteuerBetrag();
				double abzug = blData.getKinderAbzug();
				steuerBetrag = Round.round05(abzug * anzahlBerechtigteKinder * steuerdienstlichkeit);
				// When the deduction would push the total below zero, it is cut to cancel the
				// total exactly. With a total of 300 and a deduction of -500, the sum is -200, so
				// steuerBetrag becomes -500 - (-200) = -300 and the total becomes 0.
				if (steuerBetrag + staatsEKSteuer < 0) steuerBetrag -= steuerBetrag + staatsEKSteuer;
				// The part records the per-child deduction as its base and the weighted child
				// count as its rate.
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, abzug, anzahlBerechtigteKinder, steuerBetrag));
			}			
		}
	
		// The simple tax is stored before the Steuerfuss is applied, so both amounts end up
		// available in parameters.
		parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));

		try {
			double steuerfuss = cantonalTaxCalc.getKantonalSteuerfuss(parameters, result.getWarnings());
			// Rounding follows the cantonal calculator's BL rule. A MissingDataException turns
			// into an error, and EinkommenssteuerStaat is then not stored.
			double staatSteuer = result.getResult().getTotalSteuerBetrag() * steuerfuss;
			staatSteuer = cantonalTaxCalc.roundTaxAmount(staatSteuer, Module.BL);
			parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, staatSteuer));
		} catch (MissingDataException e) {
			String key = this.getClass().getName() + ".einkommenssteuerStaat";
			addError(result, new MissingDataWarning(key, "std.parameter.missing", getLocale(), e.getParameter().toString()));
		}
		
		return result;
	}

	/**
	 * Mirrors the income flow, but the rate comes from the VermoegenGrundtarif table and is scaled
	 * by the fraction of the year that is taxable; there is no child deduction.
	 */
	public IMethodResult<ISteuerKalkulation> calculateWealthTax(
			ITaxRates taxRates, 
			IParameters parameters,
			MethodResult<ISteuerKalkulation> result, CantonalTaxCalculator cantonalTaxCalc) {

		QualBeteiligungenParameter beteiligungenParam = parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		int beteiligungenCount = (beteiligungenParam != null ? beteiligungenParam.getValue().size() : 0);
		IDividendenprivileg dprivilege = taxRates.getModuleData(Module.BL).getBeteiligungsRegeln();
		boolean beteiligungsVermoegen = dprivilege.isUnterstuetztVermoegen();

		// calculate Beteiligungsvermögen
		double beteiligungenVermoegen = 0;
		if (beteiligungsVermoegen && beteiligungenCount > 0 && beteiligungenParam != null) {
			for (IQualBeteiligung beteiligung : beteiligungenParam.getValue()) {
				if (ParticipationRules.isWealthQualified(beteiligung, dprivilege)) {
					beteiligungenVermoegen += beteiligung.getVermoegenBetrag();
				}
			}
		}
		
		AmountParameter svparam = parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		// Participation wealth above taxable wealth is clipped to it with a warning, keeping the
		// ordinary base at zero or more.
		if (svparam.getValue() < beteiligungenVermoegen) {
			String key = this.getClass().getName() + ".stateWealthTax";
			addWarning(result, new WrongDataWarning(key, "std.too.much.beteiligungs", getLocale(), svparam.getValue(), beteiligungenVermoegen));
			beteiligungenVermoegen = svparam.getValue();
		}
		double vatSteuer = 0;
		double satzbestimmendesVermoegen = parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class).getValue();
		// If the rate-determining wealth is zero or less, or the tariff is missing, no parts are
		// added.
		if (satzbestimmendesVermoegen > 0) { 
			double tarifProzent = 0.0;
			double steuerdienstlichkeit = 0.0;

			// Prozentsatz aus dem Kantonalen-Tarif
			Tarif tarifType = Tarif.VermoegenGrundtarif;
			ITarif tmpTarif = taxRates.getModuleData(Module.BL).getTarif(tarifType);
			if (tmpTarif != null) {
				int tageImJahr = taxRates.getTageimJahr(Module.BL, Berechnungsart.NP);
				steuerdienstlichkeit = 1;
				// A missing count of taxable days is treated as a full year. The default is also
				// added to parameters, so later readers see the same value.
				IntegerParameter stpT = parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
				if (stpT == null) {
					addWarning(result, new MissingDataWarning(this.getClass().getName() + ".vermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale()));
					stpT = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, tageImJahr);
					parameters.add(stpT);
				}
				// Only a count below the days in the year scales the rate; a larger count leaves
				// the factor at 1.
				if (stpT.getValue() < tageImJahr) {
					steuerdienstlichkeit = ((double)stpT.getValue()) / tageImJahr;
				}
				
				List<TarifItem> tt = tmpTarif.getTarifTabelle();

				boolean found = false;
				// The scan finds the first row whose basis exceeds the rate-determining wealth and
				// computes from the row before it, counting whole 1000-steps above that row's
				// basis. With a preceding row at basis 100000, Prozent 0.01 and Steuerbetrag 0.5,
				// a value of 152500 gives 52 steps, so 52*0.01+0.5 = 1.02. The result is never
				// below 0.
				for (int i = 1; i < tt.size(); i++) {
					TarifItem ti = tt.get(i);
					TarifItem ti0 = tt.get(i-1);
					if (satzbestimmendesVermoegen < ti.getBasisBetrag()) {
						double divisor = 1000.0;
						double grundbetragProzent = ti0.getProzent();
						double steuerBetr = Math.max(0, Math.floor((satzbestimmendesVermoegen - ti0.getBasisBetrag()) / divisor) * grundbetragProzent + ti0.getSteuerBetrag());
						tarifProzent = steuerBetr;
						found = true;
						break;
					}
				}
				
				// If the wealth reaches the last row's basis, or there is no row after the first,
				// the last row's Steuerbetrag is used as the rate.
				if (!found) { // Use the max Betrag from the tarif
					TarifItem ti = tt.get(tt.size()-1);
					tarifProzent = ti.getSteuerBetrag();
				}

				// baseVatSteuer keeps the time-scaled rate for the participation rates below,
				// while vatSteuer is overwritten with the tax amount.
				double baseVatSteuer = vatSteuer = Round.trimPercent(tarifProzent * steuerdienstlichkeit);

				// Vat Tarif
				tarifProzent = Round.trimPercent(tarifProzent * steuerdienstlichkeit);			
				
				// Participation wealth is removed from the ordinary base and taxed separately at a
				// reduced rate.
				double vmTaxed =  svparam.getValue() - beteiligungenVermoegen;
				vatSteuer = Round.round05(vmTaxed * vatSteuer);
				getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, vmTaxed, tarifProzent, vatSteuer));
				
				// Berechnung Beteiligungsvermögen
				if (beteiligungenVermoegen > 0 
						&& beteiligungenParam != null 
						&& beteiligungenParam.getValue().size() > 0
						&& beteiligungsVermoegen) {
					
					double vPrivileged = 0;
					for (IQualBeteiligung beteiligung : beteiligungenParam.getValue()) {
						if (ParticipationRules.isWealthQualified(beteiligung, dprivilege)) {
							// The bases are allotted as in the income method, so together they
							// equal the capped participation wealth.
							double basis = Math.min(beteiligungenVermoegen - vPrivileged, beteiligung.getVermoegenBetrag());
							vPrivileged += basis;
							// The reduced rate is the time-scaled base rate times the rules'
							// reduced wealth rate, trimmed again.
							double prozxent = baseVatSteuer * dprivilege.reduzierteSatzVermoegen();
							prozxent = Round.trimPercent(prozxent);
							double betrag = Round.round05(basis * prozxent);
							getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, basis, prozxent, betrag));
						}
					}
				}
			} else {
				String key = this.getClass().getName() + ".vermoegenssteuerStaat";
				addWarning(result, new MissingDataWarning(key, "std.taxrates.missing.kantonal.tarif", getLocale(), tarifType.toString(), Module.BL.toString()));
			}
		}
		
		// As with income tax, the simple tax is stored before the Steuerfuss is applied. On a
		// MissingDataException only the simple amount remains in parameters.
		parameters.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
		double staatSteuer = result.getResult().getTotalSteuerBetrag();
		try {
			double steuerfuss = cantonalTaxCalc.getKantonalSteuerfuss(parameters, result.getWarnings());
			staatSteuer *= steuerfuss;
			staatSteuer = cantonalTaxCalc.roundTaxAmount(staatSteuer, Module.BL);
			parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, staatSteuer));
		} catch (MissingDataException e) {
			String key = this.getClass().getName() + ".vermoegenssteuerStaat";
			addError(result, new MissingDataWarning(key, "std.parameter.missing", getLocale(), e.getParameter().toString()));
		}

		return result;
	}
}
