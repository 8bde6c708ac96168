package unnamed;

import com.beltavia.tax.components.interfaces.Module;

/**
 * Basel-Stadt uses DefaultReduction unchanged, so it adds no reduction.
 */
final class BaselStadtReduction extends DefaultReduction {

    final ReductionCalculator calculator5;

    protected BaselStadtReduction(ReductionCalculator calculator) {
        super(calculator, Module.BS);
        calculator5 = calculator;
    }


}
