package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

import java.util.List;

/**
 * Implements the strategy to calculate the reduction of the wealth tax for the Canton of
 * Basel-City.
 * 
 */
final class BaselStadtWealthReduction extends CapitalTaxReduction {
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
	public BaselStadtWealthReduction(final WealthTaxReduction owner) {
		super(owner, Module.BS);
		this.owner = owner;
	}

	/**
	 * Validates the required parameters of the base class and the additional parameters of this
	 * subclass.
	 * 
	 * @param parameters
	 *            The required parameters for the calculation.
	 * @param result
	 *            The result object to collect the error messages.
	 */
	@Override
	protected void validateParameters(final IParameters parameters,
			final MethodResult<ISteuerKalkulation> result) {
		// Only the last three checks set the error status here when they return false.
		validateNettoVermoegenErtrag(parameters, result);
		validateSteuerbarerVermoegenErtrag(parameters, result);
		if (!validateSteuerbaresVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSatzbestimmendesVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSteuerbaresEinkommenStaat(parameters, result)) {
			result.setStatusError();
		}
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
		double steuerbaresVermoegenStaat;
		double nettovermoegenErtrag;
		double steuerbarerVermoegenErtrag;
		double erhoeteSteuerbetrag;
		steuerbaresVermoegenStaat = getSteuerbaresVermoegenStaat(parameters);
		nettovermoegenErtrag = getNettoVermoegenErtrag(parameters);
		// With no taxable wealth or no net wealth yield, nothing is calculated and no entry is
		// added.
		if (steuerbaresVermoegenStaat > 0 && nettovermoegenErtrag > 0) {
			steuerbarerVermoegenErtrag = getSteuerbarerVermoegenErtrag(parameters);
			CantonalTaxCalculator calculator = new CantonalTaxCalculator(this.owner
					.getTaxDataProvider());
			// The rates stay 0 when the sub-calculation fails or returns no detail, and the
			// matching share is then 0.
			double einkommenssatz = 0;
			double vermoegenssatz = 0;
			IMethodResult calculationResult = calculator.getSimpleStateIncomeTax(parameters);
			if (calculationResult.isSucceeded()) {
				List<ISteuerKalkulationTeil> kalkulationsDetails = ((ISteuerKalkulation) calculationResult
						.getResult())
						.getKalkulationDetails(Cpid.StaatsEinkommenssteuer);
				if (kalkulationsDetails.size() > 0) {
					einkommenssatz = Round.roundToScale(kalkulationsDetails.get(0).getSatz(), 6);
				}
			}
			double satzbestimmenderBetrag = Round
					.trim1000(getSatzbestimmendesVermoegenStaat(parameters));
			calculationResult = calculator.getSimpleWealthTax(parameters);
			if (calculationResult.isSucceeded()) {
				List<ISteuerKalkulationTeil> kalkulationsDetails = ((ISteuerKalkulation) calculationResult
						.getResult()).getKalkulationDetails(Cpid.StaatsVermoegenssteuer);
				if (kalkulationsDetails.size() > 0) {
					vermoegenssatz = Round.roundToScale(kalkulationsDetails.get(0).getSatz(), 6);
				}
			}

			double satzbestimmenderEinkommenssteueranteil = Round
					.roundDecimals(steuerbarerVermoegenErtrag * einkommenssatz);
			double satzbestimmenderVermoegenssteueranteil = Round.roundDecimals(satzbestimmenderBetrag
					* vermoegenssatz);
			double satzbestimmenderTotalesteuerbetrag = satzbestimmenderEinkommenssteueranteil
					+ satzbestimmenderVermoegenssteueranteil;
			QualBeteiligungenParameter parameter = parameters.get(
					Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
			// Half of the income from qualifying participations. It stays 0 when the parameter or
			// the tax data for the year is missing.
			double privilegierterBetrag = 0;
			if (parameter != null) {
				final ITaxRates taxData = this.owner.getTaxDataProvider().getTaxData(
						parameters.getSteuerjahr());
				if (taxData != null) {
					final IDividendenprivileg privileg = taxData.getModuleData(Module.BS)
							.getBeteiligungsRegeln();
					for (IQualBeteiligung beteiligung : parameter.getValue()) {
						if (ParticipationRules.isIncomeQualified(beteiligung, privileg)) {
							privilegierterBetrag += beteiligung.getEinkommenBetrag();
						}
					}
				}
				privilegierterBetrag *= 0.5;
			}
			// Let V be the wealth tax share, T the total, cap = (yield + privileged) * 0.5 and
			// floor = 0.5% of the rate-determining amount. The excess of T over cap is taken from
			// V, but V is never reduced below floor. Example: V 3000, T 5000, cap 3000, floor 2000
			// gives max(1000, 2000) = 2000 left, so the reduction is 1000.
			erhoeteSteuerbetrag = Math.max(satzbestimmenderVermoegenssteueranteil
					- Math
							.max(
									satzbestimmenderVermoegenssteueranteil
											- Math
													.max(
															satzbestimmenderTotalesteuerbetrag
																	- Round
																			.roundDecimals((nettovermoegenErtrag + privilegierterBetrag)
																					* 0.5), 0), Round
											.roundDecimals(satzbestimmenderBetrag * 0.005)), 0);
			// The reduction is stored as a negative amount.
			if (erhoeteSteuerbetrag > 0) {
				this.owner.getSteuerKalkulation(result).addTeil(
						new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -erhoeteSteuerbetrag,
								1, -erhoeteSteuerbetrag));
			}
		}
	}
}
