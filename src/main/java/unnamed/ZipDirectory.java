package unnamed;

import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;

/**
 * The localities of the module's canton for the tax year, from the communes of the tax data: a
 * text names one when it is its name, its postcode, or both ("2000 Neuchâtel").
 */
public final class ZipDirectory {

	private static final ZipDirectory instance = new ZipDirectory();

	private ZipDirectory() {
	}

	public static ZipDirectory getInstance() {
		return instance;
	}

	/** The commune the text names, or null. */
	public IVGemeinde find(String text) {
		IModuleData data = ModuleDataLoader.load(AppContext.getInstance().getModuleName(), AppContext.getInstance().getTaxYear());
		if (data == null || text == null)
			return null;
		String wanted = text.trim();
		for (IVGemeinde commune : data.getVGemeinden().getVGemeinden()) {
			String name = commune.getName();
			String zip = commune.getPlz();
			if (wanted.equalsIgnoreCase(name) || wanted.equals(zip) || wanted.equalsIgnoreCase(zip + " " + name))
				return commune;
		}
		return null;
	}
}
