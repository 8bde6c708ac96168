package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

/**
 * The personal (poll) tax. No module of the shipped tax data levies one, so the calculation
 * succeeds without a part.
 */
public class PersonalCalculator extends TaxCalculatorBase {
    public PersonalCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        return result;
    }
}
