/*
 * Taxes a gambling gain apart from other income, by running the children-count tax calculator on a
 * separate parameter set. Gains of zero or less, and rounded gains under 5000, produce nothing.
 * The set is built from the caller's input: state taxable income is half the gain,
 * rate-determining income is the full gain, wealth is zero and the civil status is single. The
 * main and supplementary taxes are summed, and a nonzero sum is added as a Spielgewinnsteuer part
 * to the owner's tax calculation in the result. Validation only checks that tax rates exist for
 * the year.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

import java.util.Iterator;

final class SpielgewinnsteuerCalculation extends AbstractTaxCalculation {
	/**
	 * The gain being taxed, fixed at construction; the incoming parameters supply only the context
	 * around it.
	 */
	private final double amount;
	final GamblingTaxCalculator owner;

	public SpielgewinnsteuerCalculation(GamblingTaxCalculator owner, Module module, int taxYear,
			double gamblingIncomeTax) {
		super(owner, module, taxYear);
		this.owner = owner;
		this.amount = gamblingIncomeTax;
	}

	@Override
	protected void validateParameters(IParameters input, MethodResult<ISteuerKalkulation> result) {
		ITaxRates taxeRates = owner.getTaxDataProvider().getTaxData(getYear());
		if (taxeRates == null) {
			owner.addError(result, new MissingDataWarning(getClass().getName() + ".validateParameters",
					"std.taxrates.missing.year",
					owner.getLocale(),
					Integer.valueOf(getYear())));
		}
	}

	@Override
	protected void calculateGamblingTax(IParameters input, MethodResult<ISteuerKalkulation> result)
			throws Exception {
		// Returning early adds no part and leaves the result unchanged.
		if (amount <= 0) {
			return;
		}
		double einkWinn = Round.roundToScale(amount, -2);
		// The threshold is checked on the rounded value, and that same rounded value is used for
		// every later amount.
		if (einkWinn < 5000) {
			return;
		}
		// The gain is taxed on its own, as for a single person without assets
		Parameters solitaryInput = new Parameters();
		// Only parameters whose id appears in a case are carried over; all others are dropped. An
		// id that is missing from the input is not added either, so an input without Zivilstand
		// gives a set without it.
		for (Iterator iterator = input.iterator(); iterator.hasNext();) {
			IGenericParameter para = (IGenericParameter) iterator.next();
			switch (para.getId()) {
			case SteuerbaresEinkommenStaat:
				// Taxable income is half the gain, while the rate-determining income set below is
				// the full gain; for a gain of 12000 that gives 6000 taxable at the rate for
				// 12000.
				solitaryInput.add(new AmountParameter(para.getId(), einkWinn / 2));
				break;
			case SteuerbaresVermoegenStaat:
			case SatzbestimmendesVermoegenStaat:
				solitaryInput.add(new AmountParameter(para.getId(), 0));
				break;
			case Zivilstand:
				solitaryInput.add(new ZivilstandParameter(Zivilstand.ledig));
				break;
			case Modul:
			case Steuerjahr:
			case AnzahlSteuerpflichTagen:
			case VGemeindeSplitEinkommen:
			case VGemeindeSplitVermoegen:
				// These context values are passed through unchanged, so the separate calculation
				// uses the same module, year, days and community splits.
				solitaryInput.add(para);
				break;
			case SatzbestimmendesEinkommenStaat:
				solitaryInput.add(new AmountParameter(para.getId(), einkWinn));
				break;
			case PersoenlicheDaten: {
				PersoenlicheDatenParameter ptParam = input.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
				if (ptParam != null) {
					// Only the first taxpayer is kept, which matches treating the gain as a single
					// person's.
					solitaryInput.add(new PersoenlicheDatenParameter(new PersoenlicheDaten(ptParam.getValue().getSteuerpflichtige1())));
				}
			}
				break;
			}
		}
		solitaryInput.resetCalculatedValues();
		ChildrenCountCalculator childCalculator = new ChildrenCountCalculator(
				owner.getTaxDataProvider(), owner.getLocale());
		// Negative results are clamped to zero, and warnings from the calculator go into the
		// result's own warning list.
		double currentChildTax = Math.max(0, childCalculator.calculateMainTax(solitaryInput,
				result.getWarnings()));
		double futureChildTax = Math.max(0, childCalculator.calculateSupplementaryTax(solitaryInput, result
				.getWarnings()));
		double childTax = currentChildTax + futureChildTax;
		// A zero total adds no part at all.
		if (childTax != 0) {
			SteuerKalkulationTeil teil =
					new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer,
							einkWinn, (childTax / einkWinn), childTax);
			owner.getSteuerKalkulation(result).addTeil(teil);
		}
	}
}
