package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.Round;

/**
 * Implements the strategy to calculate the reduction of the wealth tax for the Canton Bern.
 * 
 */
final class BernWealthReduction extends CapitalTaxReduction {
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
	public BernWealthReduction(final WealthTaxReduction owner) {
		super(owner, Module.BE);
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
		validateNettoVermoegenErtrag(parameters, result);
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
		double vermoegenserleichterung;
		double hoechsteVermoegenserleichterung;
		int steuerjahr = parameters.getSteuerjahr();
		// Rate on the net wealth yield: 0.3 before 2011, 0.25 from 2011. For example, a yield of
		// 4000 gives 1000 before rounding.
		double teilsatz = steuerjahr < 2011 ? 0.3 : 0.25;
		double abzug1000 = steuerjahr < 2011 ? 0.0024 : 0.0024;
		double satzbestimmenderBetrag = calculateStaatlicheVermoegensteuer(parameters, result)
				+ calculateSolidaritaetszuschlag(parameters, result);
		// From 2013 the church wealth tax also counts towards the rate-determining amount.
		if (steuerjahr >= 2013) {
			satzbestimmenderBetrag += calculateKirchensteuerVermoegen(parameters, result);
		}
		hoechsteVermoegenserleichterung = Round.round05(getNettoVermoegenErtrag(parameters)
				* teilsatz);
		// the taxable wealth is floored to whole thousands before the rate is applied
		vermoegenserleichterung = Round.round05(Round
				.floorAmount(getSteuerbaresVermoegenStaat(parameters) / 1000.0) * 1000.0
				* abzug1000);
		double vermoegenssteuer = satzbestimmenderBetrag;
		// An entry is added only when the tax exceeds the highest reduction.
		if (satzbestimmenderBetrag > 0 && satzbestimmenderBetrag > hoechsteVermoegenserleichterung) {
			// The amount is never positive. Example: tax 1000, highest reduction 600, reduction
			// 480 gives min(1000, max(600, 480)) - 1000 = -400.
			double abzug = Round.round05(Math.min(satzbestimmenderBetrag, Math.max(
					hoechsteVermoegenserleichterung, vermoegenserleichterung))
					- satzbestimmenderBetrag);
			this.owner.getSteuerKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, abzug, 1, abzug));
		}
	}
}
