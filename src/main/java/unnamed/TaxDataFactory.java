package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory for dynamically loading modules.
 * 
 */
public final class TaxDataFactory {

	private static final Logger logger = Logger.getLogger(TaxDataFactory.class.getName());

	/** Instantiates a <code>TaxData</code>, sets its tax type (resolved first if
	 *  requested) and rebuilds it.
	 * 
	 * @return the new instance, or <code>null</code> if it could not be instantiated.
	 */
	public static AbstractTaxData createAndInit(final boolean isUJTax, final SteType st,
			final boolean taxTypeRequired, final InstanceContext context) {
		
		// A null instance skips initialization and is returned as is.
		AbstractTaxData result = instantiateTaxData(isUJTax, context);
		
		if (result != null) {
			SteType taxType = st;
			// Resolution runs on the new instance. The type must be set before rebuild.
			if (taxTypeRequired) {
				taxType = result.resolveTaxType(taxType);
			}
			result.setTaxType(taxType);
			result.rebuild();
		}
		
		return result;

	}

	/** Instantiates a <code>TaxData</code>. 
	 * 
	 */
	public static AbstractTaxData create(final boolean isUJTax, final InstanceContext context) {

		// Unlike createAndInit, no tax type is set and no rebuild is done.
		return instantiateTaxData(isUJTax, context);

	}

	/**
	 * The class name is built from the current module name, and the flag picks the "tax_uj"
	 * package over "tax". The class needs a public constructor taking an InstanceContext.
	 */
	public static AbstractTaxData instantiateTaxData(final boolean isUJTax,
			final InstanceContext context) {

		String tdImplClassName;

		if (isUJTax) {
			tdImplClassName = "com.beltavia.module." + AppContext.getInstance().getModuleName() + ".tax_uj.data.TaxData";
		} else {
			tdImplClassName = "com.beltavia.module." + AppContext.getInstance().getModuleName() + ".tax.data.TaxData";
		}

		try {
			Class<?> tdc = Class.forName(tdImplClassName);
			Constructor<?> taxDataCtor = tdc.getConstructor(InstanceContext.class);
			return (AbstractTaxData) taxDataCtor.newInstance(context);
		} catch (Throwable t) {
			logger.log(Level.WARNING, "failed to instantiate class '" + tdImplClassName + "'. " + t);
			return null;
		}
	}
	
	/** Create a new instance of a <code>TaxDataCollector</code> for the given module.
	 */
	public static TaxDataCollector createDataCollector(final String module) {
		String tdColClassName = "com.beltavia.tax.metadata.provider.module." + module + ".TaxDataCollector";
		try {
			Class<?> tdc = Class.forName(tdColClassName);
			// The class needs a public no-argument constructor. Any failure gives null.
			return (TaxDataCollector) tdc.newInstance();
		} catch (Throwable t) {
			logger.log(Level.WARNING, "failed to instantiate class '" + tdColClassName + "'. " + t);
			return null;
		}
	}

}
