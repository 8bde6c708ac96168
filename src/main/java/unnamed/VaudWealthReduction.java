package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

/**
 * Implements the strategy to calculate the reduction of the wealth tax for the Canton of Vaud.
 * 
 */
final class VaudWealthReduction extends CapitalTaxReduction {
	/**
	 * Reference to the owner class so that its methods can be called.
	 */
	final WealthTaxReduction owner;

	/**
	 * Creates a new instance of this strategy.
	 * 
	 * @param owner
	 *            Reference to the owner class so that its methods can be called.
	 */
	public VaudWealthReduction(final WealthTaxReduction owner) {
		super(owner, Module.VD);
		this.owner = owner;
	}

	/**
	 * Validates the required parameters of the base class. It further validates the parameters
	 * <code>netto einkommen</code>, <code>steuerbares einkommen staat</code>,
	 * <code>steuerbares vermögen staat</code> and <code>netto vermögen ertrag</code>.
	 * 
	 * @param parameters
	 *            The required parameters for the calculation.
	 * @param result
	 *            The result object to collect the error messages.
	 */
	@Override
	protected void validateParameters(final IParameters parameters,
			final MethodResult<ISteuerKalkulation> result) {
		// Only the income and wealth checks set the error status here; the other two checks do not
		// change the status through their return values.
		validateNettoVermoegenErtrag(parameters, result);
		if (!validateSteuerbaresEinkommenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSteuerbaresVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		validateNettoEinkommenStaat(parameters, result);
	}

	/**
	 * Calculates the reduction of the wealth tax according to the report structure. For each step
	 * a {@link SteuerKalkulationTeil} is created and a positive or negative amount is calculated.
	 * 
	 * @param parameters
	 *            The required parameters for the calculation.
	 * @param result
	 *            The result object which collects the single calculations steps.
	 * @throws Exception
	 *             This exception is thrown when one of the called methods throws an exception.
	 */
	@Override
	protected void calculateReduction(final IParameters parameters,
			final MethodResult<ISteuerKalkulation> result) throws Exception {
		double steuerbaresEinkommen = getSteuerbaresEinkommenStaat(parameters);
		double steuerbaresVermoegen = getSteuerbaresVermoegenStaat(parameters);
		Double nettoEinkommen = getNettoEinkommen(parameters);
		int anzahlQualifizierterBeteiligungen = 0;
		QualBeteiligungenParameter parameter = parameters.get(
				Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		if (parameter != null) {
			anzahlQualifizierterBeteiligungen = parameter.getValue().size();
		}
		final Module module;
		final int steuerjahr;
		try {
			module = parameters.getModule();
			steuerjahr = parameters.getSteuerjahr();
		} catch (final MissingDataException e) {
			// Without module or tax year no tax data can be loaded, so the method returns before
			// any entry is added.
			owner.addError(result, new MissingDataWarning(getClass().getName()
					+ ".einfacheEinkommenssteuerStaat", "std.parameter.missing", owner.getLocale(),
					e.getParameter().toString()));
			return;
		}
		final ITaxRates taxData = owner.getTaxDataProvider().getTaxData(steuerjahr);
		final IDividendenprivileg beteiligungsRegeln = taxData.getModuleData(module)
				.getBeteiligungsRegeln();
		boolean abzugVonSteuerbaremEinkommenEnabled = beteiligungsRegeln.isUnterstuetztEinkommen();
		double beteiligungsAbzugSumme = 0;
		if (abzugVonSteuerbaremEinkommenEnabled && anzahlQualifizierterBeteiligungen > 0
				&& parameter != null) {
			for (final IQualBeteiligung item : parameter.getValue()) {
				if (ParticipationRules.isIncomeQualified(item, beteiligungsRegeln)) {
					beteiligungsAbzugSumme += item.getEinkommenBetrag();
				}
			}
		}
		// The participation deduction is applied to taxable income only for modules without the
		// partial rate procedure.
		if (!beteiligungsRegeln.isTeilSatzVerfahren()) {
			BooleanParameter booleanParameter = parameters.get(
					Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);
			// When it is missing, the deduction is treated as not yet included in income, and the
			// default is stored so later calculations find it.
			if (booleanParameter == null) {
				owner
						.addWarning(
								result,
								new MissingDataWarning(
										getClass().getName() + ".einfacheEinkommenssteuerStaat",
										"beteiligungsabzug.in.einkommen.staat.param.missing", owner
												.getLocale()));
				booleanParameter = new BooleanParameter(
						Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
				parameters.add(booleanParameter);
			}
			double beteiligungsabzug = 0;
			if (!booleanParameter.getValue() && abzugVonSteuerbaremEinkommenEnabled
					&& anzahlQualifizierterBeteiligungen > 0 && parameter != null
					&& beteiligungsAbzugSumme > 0) {
				double summeBeteiligungen = 0;
				for (final IQualBeteiligung item : parameter.getValue()) {
					if (ParticipationRules.isIncomeQualified(item, beteiligungsRegeln)) {
						double netto =
								Math.min(beteiligungsAbzugSumme - summeBeteiligungen, item
										.getEinkommenBetrag());
						summeBeteiligungen += netto;
						// Each qualifying income is deducted less its partial rate part. Example:
						// 10000 income with a partial rate of 0.6 deducts 4000.
						beteiligungsabzug +=
								netto
										- netto
										* ParticipationRules
												.getIncomeTaxFactor(item, beteiligungsRegeln, module, steuerjahr);
					}
				}
			}
			steuerbaresEinkommen -= beteiligungsabzug;
		}
		// Caps: 30% of taxable income for the income taxes, 1% of taxable wealth for the wealth
		// taxes.
		double hoechsterEinkommensteuersatz = Round.round05(steuerbaresEinkommen * 0.3);
		double hochsterVermoegenssteuersatz = Round.round05(steuerbaresVermoegen * 0.01);
		double nichtKantonaleEinkommensteuer = calculateKapitalsteuer(parameters, result);
		double kantonaleEinkommensteuer = calculateStaatlicheEinkommensteuer(parameters, result);
		double kantonaleVermoegenssteuer = calculateStaatlicheVermoegensteuer(parameters, result);
		double solidaritaetszuschlag = calculateSolidaritaetszuschlag(parameters, result);
		double einkommensteuern = nichtKantonaleEinkommensteuer + kantonaleEinkommensteuer;
		double vermoegenssteuern = kantonaleVermoegenssteuer + solidaritaetszuschlag;
		double nichtKantonaleUndKantonaleSteuer = nichtKantonaleEinkommensteuer
				+ kantonaleVermoegenssteuer;
		double kantonaleUndSoliSteuer = kantonaleEinkommensteuer + solidaritaetszuschlag;
		if (einkommensteuern > hoechsterEinkommensteuersatz
				|| vermoegenssteuern > hochsterVermoegenssteuersatz) {
			// Both income taxes are scaled by the same ratio so their sum meets the cap. Example:
			// cap 30000, taxes 20000 and 20000 become 15000 each. The "> 0" check keeps the
			// division away from zero.
			if (einkommensteuern > hoechsterEinkommensteuersatz && einkommensteuern > 0) {
				nichtKantonaleEinkommensteuer =
						Round.round05(hoechsterEinkommensteuersatz
								* nichtKantonaleEinkommensteuer / einkommensteuern);
				kantonaleEinkommensteuer =
						Round.round05(hoechsterEinkommensteuersatz * kantonaleEinkommensteuer
								/ einkommensteuern);
			}
			if (vermoegenssteuern > hochsterVermoegenssteuersatz && vermoegenssteuern > 0) {
				kantonaleVermoegenssteuer =
						Round.round05(hochsterVermoegenssteuersatz * kantonaleVermoegenssteuer
								/ vermoegenssteuern);
				solidaritaetszuschlag =
						Round.round05(hochsterVermoegenssteuersatz * solidaritaetszuschlag
								/ vermoegenssteuern);
			}
			// The combined amounts are recomputed because the parts above may have been scaled.
			nichtKantonaleUndKantonaleSteuer =
					nichtKantonaleEinkommensteuer + kantonaleVermoegenssteuer;
			kantonaleUndSoliSteuer = kantonaleEinkommensteuer + solidaritaetszuschlag;
		}
		double faktor = 1;
		int tageimJahr =
				taxData.getTageimJahr(this.getModule(), Berechnungsart.NP);
		IntegerParameter integerParameter = parameters.get(
				Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
		if (integerParameter == null) {
			owner.addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate",
					"std.missing.taxable.days.count", owner.getLocale()));
			integerParameter = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, tageimJahr);
			parameters.add(integerParameter);
		}
		// A partial tax year scales the wealth part of the overall cap. Example: 182 of 365 days
		// gives about 0.4986; a full year keeps 1.
		if (integerParameter.getValue().intValue() < tageimJahr) {
			faktor = integerParameter.getValue().doubleValue() / (double) tageimJahr;
		}
		double steuernTotal = nichtKantonaleUndKantonaleSteuer + kantonaleUndSoliSteuer;
		// The overall cap is applied only when net income is known.
		if (nettoEinkommen != null) {
			// Overall cap: 60% of the larger of the scaled wealth part and net income. Every part
			// is reduced by the same ratio so the total meets it.
			double hoechstsatzbestimmenderBetrag =
					Round.round05(0.6 * Math.max(steuerbaresVermoegen * 0.01 * faktor, nettoEinkommen
							.doubleValue()));
			if (steuernTotal > hoechstsatzbestimmenderBetrag && steuernTotal > 0) {
				nichtKantonaleEinkommensteuer =
						Round.round05(hoechstsatzbestimmenderBetrag
								* nichtKantonaleEinkommensteuer / steuernTotal);
				kantonaleVermoegenssteuer =
						Round.round05(hoechstsatzbestimmenderBetrag * kantonaleVermoegenssteuer
								/ steuernTotal);
				kantonaleEinkommensteuer =
						Round.round05(hoechstsatzbestimmenderBetrag * kantonaleEinkommensteuer
								/ steuernTotal);
				solidaritaetszuschlag =
						Round.round05(hoechstsatzbestimmenderBetrag * solidaritaetszuschlag
								/ steuernTotal);
			}
		}
		// The variables above now hold capped values, so the four taxes are calculated again, and
		// each difference is recorded as a reduction.
		double nichtKantonaleEinkommensteuerNeu = calculateKapitalsteuer(parameters, result);
		double einkommensteuerNeu = calculateStaatlicheEinkommensteuer(parameters, result);
		double vermoegensteuerNeu = calculateStaatlicheVermoegensteuer(parameters, result);
		double soliNeu = calculateSolidaritaetszuschlag(parameters, result);
		double erleichterung;
		if (isSignificantDifference(nichtKantonaleEinkommensteuerNeu, nichtKantonaleEinkommensteuer)) {
			// Capped minus recalculated, so an actual reduction is booked as a negative amount.
			erleichterung = nichtKantonaleEinkommensteuer - nichtKantonaleEinkommensteuerNeu;
			this.owner.getSteuerKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, erleichterung, 1,
							erleichterung));
		}
		if (isSignificantDifference(einkommensteuerNeu, kantonaleEinkommensteuer)) {
			erleichterung = kantonaleEinkommensteuer - einkommensteuerNeu;
			this.owner.getSteuerKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, erleichterung, 1,
							erleichterung));
		}
		// Wealth tax and solidarity surcharge are both booked as wealth tax reductions.
		if (isSignificantDifference(vermoegensteuerNeu, kantonaleVermoegenssteuer)) {
			erleichterung = kantonaleVermoegenssteuer - vermoegensteuerNeu;
			this.owner.getSteuerKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, erleichterung, 1,
							erleichterung));
		}
		if (isSignificantDifference(soliNeu, solidaritaetszuschlag)) {
			erleichterung = solidaritaetszuschlag - soliNeu;
			this.owner.getSteuerKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, erleichterung, 1,
							erleichterung));
		}
	}

	/**
	 * Checks if the difference between the two numbers is at least 0.05. If this test succeeds,
	 * the difference is considered to be a significant difference and <code>true</code> is
	 * returned.
	 * 
	 * @param betrag1
	 *            First number for the difference.
	 * @param betrag2
	 *            Second number for the difference.
	 * @return <code>true</code> if the difference is considered to be a significant difference.
	 */
	private boolean isSignificantDifference(final double betrag1, final double betrag2) {
		// Differences below 0.05 are treated as rounding residue and get no entry.
		return Math.abs(betrag1 - betrag2) >= 0.05;
	}
}
