/*
 * Binds module BS to the default reduction, so no reduction part is added for it.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;

final class BaselStadtReduction extends DefaultReduction {

    final ReductionCalculator calculator;

    protected BaselStadtReduction(ReductionCalculator calculator) {
        super(calculator, Module.BS);
        this.calculator = calculator;
    }


}
