package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.domain.ModuleType;

import java.util.logging.Logger;

/**
 * Base for functions that delegate to a TaxCalcService looked up by tax year and module type in
 * the tax registry.
 */
public abstract class AbstractTaxCalcServiceFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractBridgeFunction
{
	private static final Logger logger = Logger.getLogger(AbstractTaxCalcServiceFunction.class.getName());

	private ITaxRegistry taxRegistry;

	@Override
	public void bind(final DomainContext domain, final ScopeEntity scope)
	{
		// Binding fails immediately when the domain has no "taxRegistry".
		super.bind(domain, scope);

		final Object taxData = domain.lookup("taxRegistry");
		if (!(taxData instanceof ITaxRegistry))
		{
			throw new IllegalStateException("taxRegistry is missing");
		}
		taxRegistry = (ITaxRegistry) taxData;
	}

	/**
	 * Find the appropriate tax calculation service for the taxYear and moduleType found in the fields of given
	 * {@code globals} object. The {@code context} is used to determine if an additional moduleType has been explicitly set
	 * as a method argument. If thats the case, this module type overrides the moduleType in the {@code globals} object.
	 *
	 * @param serviceClass Tax calculation service class that should be searched for.
	 * @param context Context from which a user-defined module type is searched for.
	 * @param globals Tax globals interface which contains informations regarding tax year, module type and period from / to.
	 * @return If the tax year found in {@code globals} is > 0, it tries to find the given tax calculation service,
	 *         otherwise null
	 */
	protected T findService(final Class<T> serviceClass, final DataContext context, final IUtcTaxGlobalsCH globals)
	{
		// A tax year of 0 or less skips the registry lookup and returns null. Callers then return
		// null as well. So it is while the globals are not filled yet: the module type is read
		// only after the year.
		if (globals.getTaxYear() > 0)
		{
			ModuleType moduleType = findModuleTypeArg(context);
			if (moduleType == null)
			{
				moduleType = ModuleType.fromValue(globals.getModuleType());
			}
			final T service = taxRegistry.get(globals.getTaxYear(), moduleType).getTaxCalcService(serviceClass);
			if (service == null)
			{
				logger.severe("No service found for " + serviceClass.getName());
			}
			return service;
		}

		return null;
	}

	/**
	 * Set the tax calculation service that should be used to make calculations and compute change notifications.
	 *
	 * @return The {@link Class} of the calculation service that should be used to make calculations and compute change notifications.
	 */
	protected abstract Class<T> serviceClass();

	@Override
	protected boolean passesFilter(final DataContext context, final InterfaceChange change)
	{
		// Recomputes only when the resolved service declares that it requires the changed item.
		// Having no service, a service that is not an IUtcService, or an unknown item id all mean
		// no recompute. Building the globals here can throw Error.
		final T taxCalcService = findService(serviceClass(), context, createGlobals(context));

		if (taxCalcService instanceof IUtcService)
		{
			final IUtcService<?> utcTaxService = (IUtcService<?>) taxCalcService;
			final IUtcId id = createId(change.getInterfaceName(), change.getItemName());
			if ((id != null) && utcTaxService.requires(id))
			{
				return true;
			}
		}

		return false;
	}
}
