/*
 * Binds module VD to the default reduction, so no reduction part is added for it.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

final class VaudReduction extends DefaultReduction {

    final ReductionCalculator calculator;
    
    protected VaudReduction(ReductionCalculator calculator) {
        super(calculator, Module.VD);
        this.calculator = calculator;
    }

}
