/*
 * Binds module BE to the default reduction, so no reduction part is added for it.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

final class BernReduction extends DefaultReduction {

    final ReductionCalculator calculator;

    protected BernReduction(ReductionCalculator calculator) {
        super(calculator, Module.BE);
        this.calculator = calculator;
    }


}
