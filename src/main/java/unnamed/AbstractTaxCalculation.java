/*
 * Runs a gambling-tax calculation for one module and tax year in two phases on a shared
 * MethodResult. calculateTax calls the subclass's validateParameters, and only if the result still
 * reports success does it call calculateGamblingTax. Both phases write into the same result
 * object, which is then returned. The protected validate helpers are shared checks that subclasses
 * may call, reporting through the owning GamblingTaxCalculator.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.util.List;

abstract class AbstractTaxCalculation {
	protected final Module module;
	protected final int year;
	final GamblingTaxCalculator owner;

	public AbstractTaxCalculation(GamblingTaxCalculator owner, Module module, int taxYear) {
		this.owner = owner;
		this.module = module;
		this.year = taxYear;
	}

	protected final Module getModule() {
		return module;
	}

	protected final int getYear() {
		return year;
	}

	public MethodResult<ISteuerKalkulation> calculateTax(
			final IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		// Validation must come first because it can mark the result as failed, and a failed result
		// skips the calculation entirely.
		validateParameters(parameters, result);
		if (result.isSucceeded()) {
			try {
				calculateGamblingTax(parameters, result);
			} catch (Exception e) {
				// Any exception from the subclass becomes an error whose message is the exception
				// text; the result is still returned rather than rethrown.
				owner.addError(result, new CalculationWarning(getClass().getName() + ".calculateTax", 
						"gambling.tax.calculation.error",
						owner.getLocale(), e.getMessage()));
			}
		}
		return result;
	}

	protected abstract void validateParameters(IParameters input, MethodResult<ISteuerKalkulation> result);

	protected abstract void calculateGamblingTax(final IParameters input, MethodResult<ISteuerKalkulation> result) throws Exception;

	// A missing civil status is reported and defaults to single
	protected boolean validateCivilStatus(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		ZivilstandParameter zivilstand = parameters.get(Gp.Zivilstand,
				ZivilstandParameter.class);
		if (zivilstand == null) {
			owner.addWarning(result, new MissingDataWarning(getClass().getName() + ".validateCivilStatus",
					"std.taxrates.missing.civil.status", owner.getLocale()));
			// The default is added back into the caller's parameters, so later lookups of the
			// civil status find single instead of null.
			zivilstand = new ZivilstandParameter(Zivilstand.ledig);
			parameters.add(zivilstand);
		}
		// Returns true in every case, so a caller cannot use the return value to detect a missing
		// civil status.
		return true;
	}

	protected boolean validatePersonalData(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		PersoenlicheDatenParameter ptParam = parameters
				.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
		if (ptParam == null) {
			// The warning goes straight onto the result rather than through the owner, and false
			// tells the caller the personal data is absent.
			result.addWarning(new MissingDataWarning(getClass().getName() + ".validatePersonalData",
					"std.parameter.missing",
					owner.getLocale(), Gp.PersoenlicheDaten.toString()));
			return false;
		}
		return true;
	}

	protected boolean validateCommunalSplit(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		GemeindeSplitParameter gmdSplitParam = parameters.get(
				Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		if (gmdSplitParam == null) {
			owner.addError(result, new MissingDataWarning(getClass().getName() + ".validateCommunalSplit",
					"std.parameter.missing",
					owner.getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
			return false;
		}
		// The year's tax data is needed to look up the communities named in the split.
		final ITaxRates taxData = owner.getTaxDataProvider().getTaxData(getYear());
		if (taxData == null) {
			owner.addError(result, new MissingDataWarning(getClass().getName() + ".validateCommunalSplit",
					"std.taxrates.missing.year",
					owner.getLocale(), Integer.valueOf(getYear())));
			return false;
		}
		final IModuleData modData = taxData.getModuleData(getModule());
		boolean missingCommunity = false;
		// The raw cast turns the split's parts into ITeil elements so that each part's community
		// id can be checked against the module data.
		for (IGemeindeSplit.ITeil iTeil : (List<IGemeindeSplit.ITeil>) (List) gmdSplitParam.getValue().getTeilen()) {
			int gmdId = iTeil.getGemeindeId();
			if (modData.getVGemeinden().getVGemeinde(gmdId) == null) {
				owner.addWarning(result, new WrongDataWarning(getClass().getName() + ".localIncomeTax",
						"tax.community.not.exists",
						owner.getLocale(), new Integer(gmdId)));
				// The loop goes on after a miss, so every unknown community id is reported before
				// the method fails.
				missingCommunity = true;
			}
		}
		if (missingCommunity) {
			// The single problems were only warnings, but any unknown community still sets the
			// result's status to error.
			result.setStatusError();
			return false;
		}
		return true;
	}
}
