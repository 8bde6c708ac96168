/*
 * Returns the maximum number of working days, as a BigDecimal, from the module constants for the
 * resolved canton and the globals tax year. bind must run first to store the taxDataProvider taken
 * from the domain context. passesFilter accepts every change, so the value is recomputed on any
 * change, not only on changes to the tax year or canton.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.logging.Logger;

//region Columns
/*Parameters
 * 0: globals interface
 * 1: canton (optional)
 */
//endregion
public class WorkDaysInYearFunction extends AbstractBridgeFunction
	{
	//region Fields
	private static final Logger					logger	= Logger.getLogger(WorkDaysInYearFunction.class.getName());
	/**
	 * Set by bind and null until then.
	 */
	private ITaxDataProvider					taxDataProvider;
	//endregion

	@Override
	public String getName()
		{
		return "workDaysInYear";
		}

	@Override
	public String getSyntax()
		{
		return getName() + "(globalsIntf [, canton])";
		}

	@Override
	public void bind(DomainContext domainContext, ScopeEntity scopeEntity)
		{
		super.bind(domainContext, scopeEntity);

		Object obj = domainContext.get("taxDataProvider");
		// Missing or mistyped providers fail at bind time with IllegalStateException.
		if (!(obj instanceof ITaxDataProvider))
			throw new IllegalStateException("taxDataProvider is missing");

		taxDataProvider = (ITaxDataProvider) obj;
		}

	@Override
	protected boolean passesFilter(DataContext dataContext, InterfaceChange interfaceChange)
		{
		return true;
		}

	@Override
	protected final Object compute(DataContext dataContext)
		{
		IUtcTaxGlobalsCH intfGlobal = createGlobals(dataContext);
		
		ModuleType moduleType = resolveModuleType(intfGlobal, dataContext);
		ITaxRates pData = taxDataProvider.getTaxData(intfGlobal.getTaxYear());
		
		// A module type that cannot be resolved, or a tax year without data, yields null.
		if(moduleType == null || pData == null)
			return null;
		
		// Converts between the two module enums through the ModuleType's string form.
		Module module = Module.fromString(moduleType.toString());

		return BigDecimal.valueOf(pData.getModuleConstantsNp(module).get_BA_Max_Working_Days());
		}

	@Override
	protected int getMinParams()
		{
		return 1;
		}

	@Override
	protected int getMaxParams()
		{
		return 2;
		}

	}
