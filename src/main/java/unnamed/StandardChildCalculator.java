/*
 * Uses ChildAllowanceCalc's behaviour unchanged and only passes the registry and config up to it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

public class StandardChildCalculator extends ChildAllowanceCalc {
    public StandardChildCalculator(ITaxRegistry registry, DeductionConfig config){
        super(registry, config);
    }
}
