package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;

/**
 * The Neuchâtel constants of the shipped tax data (taxdata/&lt;year&gt;.properties, keys
 * "NE.np.&lt;name&gt;"), for the NE pages that compute a deduction themselves.
 */
public final class TaxRateConfig {

	private TaxRateConfig() {
	}

	/** The module constants of Neuchâtel. */
	public static IModuleConstantsNp getInstance() {
		return ModuleDataLoader.getTaxRates().getModuleConstantsNp(Module.NE);
	}

	/** The Neuchâtel constant of that name, or the given value when the tax data lack it. */
	static int get(String name, int absent) {
		ITaxRates rates = ModuleDataLoader.getTaxRates();
		String text = rates instanceof ModuleDataLoader.TaxRates ? ((ModuleDataLoader.TaxRates) rates).get("NE.np." + name) : null;
		return text == null ? absent : (int) Double.parseDouble(text);
	}
}
