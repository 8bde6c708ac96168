package unnamed;

import com.beltavia.tax.components.interfaces.Module;

/**
 * Basel-Stadt uses DefaultReduction unchanged, so it adds no reduction.
 */
final class BaselStadtReduction extends DefaultReduction {

    final TaxCalculator3 calculator5;

    protected BaselStadtReduction(TaxCalculator3 calculator) {
        super(calculator, Module.BS);
        calculator5 = calculator;
    }


}
