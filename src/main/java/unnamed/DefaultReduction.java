/*
 * Reduction with empty prepare and calculate steps, used for BS, BE and VD and for every module
 * that has no case of its own in createReduction. Through it, execute leaves the result unchanged.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

class DefaultReduction extends ReductionCalculation {

    final ReductionCalculator calculator;
    
    protected DefaultReduction(ReductionCalculator calculator, Module module) {
        super(calculator, module);
        this.calculator = calculator;
    }

    @Override
    protected void prepare(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        // NOP
    }

    @Override
    protected void calculate(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        // NOP
    }

}
