/*
 * Resolves a municipality name to the name of the V-municipality record it maps to, using the tax
 * data for the globals tax year. bind must run before compute, because it stores the
 * taxDataProvider taken from the domain context. compute takes the canton from parameter 2 or,
 * failing that, from the globals module type. It first searches the W-municipalities of that
 * canton and follows the matching entry's V-municipality id. If none match, it compares the name
 * directly against the V-municipalities. Every miss, and an unknown canton code, yields null.
 */
package unnamed;

import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

//region Columns
/**
 * Function with 2 or 3 parameters:
 * 
 * <pre>
 * 0. globals interface
 * 1. municipality name
 * 2. canton code (optional)
 * </pre>
 * 
 */
//endregion
public class TaxMunicipalityFunction extends AbstractBridgeFunction
	{
	//region Fields
	private static final Logger					logger				= Logger.getLogger(TaxMunicipalityFunction.class
																		.getName());
	/**
	 * Stays null until bind has run, so compute depends on bind having been called first.
	 */
	private ITaxDataProvider					taxDataProvider;
	//endregion


	@Override
	public String getName()
		{
		return "taxMunicipality";
		}

	@Override
	public String getSyntax()
		{
		return getName() + "(globalsInterface, municipality [, cantonCode])";
		}

	@Override
	public void bind(DomainContext domainContext, ScopeEntity scopeEntity)
		{
		super.bind(domainContext, scopeEntity);

		// Fails at bind time with IllegalStateException when the entry is absent or of another
		// type, rather than failing later during compute.
		Object obj = domainContext.get("taxDataProvider");
		if (!(obj instanceof ITaxDataProvider))
			throw new IllegalStateException("taxDataProvider is missing");

		taxDataProvider = (ITaxDataProvider) obj;
		}

	@Override
	protected final Object compute(DataContext dataContext)
		{
		IUtcTaxGlobalsCH intf = createGlobals(dataContext);
		String municipalityName;
		int taxYear = intf.getTaxYear();

		// Parameter 1 must evaluate to a String or null; any other type throws ClassCastException.
		municipalityName = (String) getParam(1).evaluate(dataContext);
		String cantonParam = null;
		if (getParamCount() >= 3)
			cantonParam = (String) getParam(2).evaluate(dataContext);

		// An explicit canton parameter always wins, even when empty. An empty code then fails in
		// Module.valueOf and ends in the IllegalArgumentException handler, returning null.
		String cantonCode = (cantonParam != null) ? cantonParam : intf.getModuleType();

		// A blank name, a missing canton code or the canton code "AU" (in any case) returns null
		// before any tax data is read.
		if (municipalityName == null || municipalityName.trim().length() == 0 || cantonCode == null
			|| "AU".equalsIgnoreCase(cantonCode))
			{
			return null;
			}

		// Tax data is looked up per tax year; a year without data yields null.
		ITaxRates taxRates = taxDataProvider.getTaxData(taxYear);
		if (taxRates == null)
			{
			return null;
			}

		try
			{
			Module cantonModule = Module.valueOf(cantonCode);
			if (cantonModule != null)
				{
				IModuleData moduleData = taxRates.getModuleData(cantonModule);
				if (moduleData != null)
					{
					IWGemeindeProvider wProvider = moduleData.getWGemeinden();
					if (wProvider != null)
						{
						// The name match ignores case. The first matching W-municipality ends the
						// search, even when its V-municipality lookup yields null, so the
						// V-municipality fallback below is not tried in that case.
						for (IWGemeinde wgmd : wProvider.getWGemeinden())
							{
							if (wgmd.getName().equalsIgnoreCase(municipalityName))
								{
								IVGemeinde result = null;
								// With the extended provider, the raw lookup by id is used instead
								// of getVGemeinde.
								if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI)
									result = ((VGemeindenExtendedAI) moduleData.getVGemeinden())
										.getRawVGemeinde(wgmd.getVGemeindeId());
								else
									result = moduleData.getVGemeinden().getVGemeinde(wgmd.getVGemeindeId());
								return (result == null) ? null : result.getName();
								}
							}
						}
					// No match in W-municipalities. Try V-municipalities.
					IVGemeindeProvider vProvider = moduleData.getVGemeinden();
					if (vProvider != null)
						{
						boolean extendedApi = false;
						List<IVGemeinde> candidates = null;
						if (vProvider instanceof VGemeindenExtendedAI)
							{
							extendedApi = true;
							candidates = ((VGemeindenExtendedAI) vProvider).getRawVGemeinden();
							}
						else
							{
							candidates = vProvider.getVGemeinden();
							}
						// With the extended provider, a trailing parenthesized suffix is
						// removed from the name before comparing.
						String modifiedMunName = municipalityName;
						if (extendedApi)
							modifiedMunName = municipalityName.replaceAll("\\s*\\(.*\\)$", "");
						for (IVGemeinde ivgmd : candidates)
							{
							// Returns the provider's spelling of the name, not the caller's input.
							if (ivgmd.getName().equalsIgnoreCase(modifiedMunName))
								return ivgmd.getName();
							}
						}
					}
				}
			return null;
			}
		catch (IllegalArgumentException e)
			{
			// The catch covers an unknown canton code rejected by Module.valueOf.
			logger.log(Level.WARNING, "Can't find the module for canton code " + cantonCode + " in enum Module");
			return null;
			}
		}

	@Override
	protected int getMinParams()
		{
		return 2;
		}

	@Override
	protected int getMaxParams()
		{
		return 3;
		}

	@Override
	protected boolean passesFilter(DataContext dataContext, InterfaceChange interfaceChange)
		{
		IUtcId id = createId(interfaceChange.getInterfaceName(), interfaceChange.getItemName());

		// Only changes to ModuleType or TaxYear pass, the two globals values compute reads.
		if (id instanceof GlobalsId)
			{
			switch ((GlobalsId) id)
				{
				case ModuleType:
				case TaxYear:
					return true;
				default:
					return false;
				}
			}
		return false;
		}

	}
