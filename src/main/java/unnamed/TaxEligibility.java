/*
 * Treats every SecurityGroup as taxable except Lotteriegewinn while the AppContext canton is NW; a
 * null group throws NullPointerException.
 */
package unnamed;

import java.util.logging.Logger;

public class TaxEligibility {
	
	private static final Logger log = Logger.getLogger(TaxEligibility.class.getName());

    public static boolean isTaxable(SecurityGroup g) {
		if (g.equals(SecurityGroup.Lotteriegewinn) &&
				AppContext.getInstance().getCanton() == CantonCode.NW) return false;
		return true;
    }

}
