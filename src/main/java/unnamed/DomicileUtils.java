package unnamed;

import com.beltavia.tm.model.CH.Steuerdomizil;

import java.util.ArrayList;
import java.util.List;

/**
 * The tax domiciles of a declaration: the primary one is the declaration's canton with the tax
 * municipality of its master data.
 */
public final class DomicileUtils {

	private DomicileUtils() {
	}

	public static Steuerdomizil resolveDomicile(AbstractTaxCalcModule declaration) {
		if (declaration.getDeclarationType() == null) {
			return null;
		}
		String municipality = null;
		if (declaration.getStammdata() instanceof FormModel) {
			municipality = FieldText.toText(declaration.getLocalCodes().getSteuergemeinde());
			if (municipality != null && municipality.trim().isEmpty()) {
				municipality = null;
			}
		}
		return new Steuerdomizil(declaration.getDeclarationType().getCode(), municipality);
	}

	/**
	 * The further domiciles; the master data records none besides the primary one.
	 */
	public static List<Steuerdomizil> resolveDomiciles(AbstractTaxCalcModule declaration) {
		return new ArrayList<Steuerdomizil>();
	}
}
