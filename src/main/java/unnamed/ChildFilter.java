/*
 * Decides, from the calculation globals, whether a given child counts.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

public interface ChildFilter {

    public boolean appliesTo(IUtcTaxGlobalsCH globals, ChildInfo childInfo);
}
