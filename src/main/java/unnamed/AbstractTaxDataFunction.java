package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Provides access to the tax constants for the configured tax year.
 */
public abstract class AbstractTaxDataFunction extends AbstractBridgeFunction
{
	private static final Logger logger = Logger.getLogger(AbstractTaxDataFunction.class.getName());

	private ITaxDataProvider taxDataProvider;

	/**
	 * Binding fails immediately when the domain has no "taxDataProvider", instead of failing later
	 * during compute.
	 */
	@Override
	public void bind(final DomainContext domain, final ScopeEntity scope)
	{
		super.bind(domain, scope);

		final Object taxData = domain.lookup("taxDataProvider");
		if (!(taxData instanceof ITaxDataProvider))
		{
			throw new IllegalStateException("TaxDataProvider is missing");
		}
		taxDataProvider = (ITaxDataProvider) taxData;
	}

	/**
	 * Convenience method for prorating the given {@code amount} according to the given {@code globals}.
	 *
	 * @param amount  Annual amount
	 * @return The right portion of the {@code amount} according to validity period defined by {@code globals}.
	 */
	protected BigDecimal prorateAmount(final BigDecimal amount, final IUtcTaxGlobalsCH globals, final String targetCantonOverrideCode)
	{
		// A tax year of 0 means "not set" and yields null, as does a year with no tax rates.
		// Otherwise the amount is scaled by the period from/to fraction of the module's days in
		// the year.
		final int taxYear = globals.getTaxYear();
		if (taxYear == 0)
		{
			return null;
		}

		final ITaxRates rates = taxRatesForYear(taxYear);
		if (rates == null)
		{
			return null;
		}

		final Date fromDate = globals.getPeriodFrom();
		final Date toDate = globals.getPeriodTo();

		final Module module;
		// "CH" in any letter case selects the federal level. The null module is passed on to
		// getTageimJahr as that selector.
		if ("CH".equalsIgnoreCase(targetCantonOverrideCode))
		{
			/** Explicitly requesting Bund, no matter which tax module was selected */
			module = null;
		}
		else
		{
			// Without an override, the module comes from the globals' module type.
			module = (targetCantonOverrideCode == null) ? moduleFor(globals) : moduleForCode(targetCantonOverrideCode);
		}
		return DecimalMath.scale(amount,
				PeriodDateUtils.fractionBetween(fromDate, toDate, rates.getTageimJahr(module, Berechnungsart.NP)));
	}

	/**
	 * Return the Module associated with given {@code globals}
	 *
	 * @param globals
	 * @return Module
	 */
	protected Module moduleFor(final IUtcTaxGlobalsCH globals)
	{
		final String moduleTypeString = globals.getModuleType();
		return moduleForCode(moduleTypeString);
	}

	/**
	 * Return the Module which is identified by the canton/au code given
	 *
	 * @param moduleTypeString canton/au code identifying the Module
	 * @return Module
	 */
	protected Module moduleForCode(final String moduleTypeString)
	{
		// Relies on ModuleLookup ordinals matching the index order of Module.get.
		final ModuleLookup moduleForLookup = ModuleLookup.fromCode(moduleTypeString);
		return Module.get(moduleForLookup.ordinal());
	}

	/**
	 * Returns taxRates for the given year.
	 *
	 * @return null if taxRates for the given year are not set.
	 */
	protected ITaxRates taxRatesForYear(final int year)
	{
		return taxDataProvider.getTaxData(year);
	}

	/**
	 * Returns the taxRates for the tax year of {@code globals}.
	 */
	protected ITaxRates taxRatesFor(final IUtcTaxGlobalsCH globals)
	{
		final int taxYear = globals.getTaxYear();
		return taxDataProvider.getTaxData(taxYear);
	}

	/**
	 * Return the {@link IModuleConstantsNp} for the federal tax values for given {@code globals}
	 */
	protected IModuleConstantsNp federalConstants(final IUtcTaxGlobalsCH globals)
	{
		final ITaxRates rates = taxRatesFor(globals);
		if (rates == null)
		{
			return null;
		}
		return rates.getFederalConstantsNp();
	}

	/**
	 * Return the {@link IModuleConstantsNp} for the given tax {@code module}
	 *
	 * @return {@link IModuleConstantsNp} for the given tax {@code module}
	 */
	protected IModuleConstantsNp moduleConstants(final IUtcTaxGlobalsCH globals, final String targetCantonOverrideCode)
	{
		final Module module = (targetCantonOverrideCode == null) ? moduleFor(globals) : moduleForCode(targetCantonOverrideCode);
		final ITaxRates taxData = taxRatesFor(globals);
		if (taxData == null)
		{
			return null;
		}
		return taxData.getModuleConstantsNp(module);
	}

	/**
	 * Return either module constants or federal constants depending on the value given for
	 * param {@code targetCantonOverrideCode}
	 *
	 * @return {@link IModuleConstantsNp} for the tax {@code module} or the federal {@link IModuleConstantsNp}
	 */
	protected IModuleConstantsNp moduleConstantsOrFederal(final IUtcTaxGlobalsCH globals, final String targetCantonOverrideCode)
	{
		if ("CH".equalsIgnoreCase(targetCantonOverrideCode))
		{
			return federalConstants(globals);
		}

		return moduleConstants(globals, targetCantonOverrideCode);
	}

	/**
	 * Recomputes only when tax year, module type or the period bounds change, since these alone
	 * feed the constants and the prorating.
	 */
	@Override
	protected boolean passesFilter(final DataContext context,
								   final InterfaceChange change)
	{
		final IUtcId id = createId(change.getInterfaceName(), change.getItemName());
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
		{
			switch ((IUtcTaxGlobalsCH.GlobalsId) id)
			{
			case TaxYear:
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
				return true;
			}
		}

		return false;
	}
}
