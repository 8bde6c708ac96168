/*
 * Handles the module variant where no fire-service tax is charged: validation accepts any
 * parameters, and calculation returns an empty tax calculation.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

final class NoFireServiceTax extends ModuleCalculator
{

    final FeuerwehrSteuerCalculator owner;

    public NoFireServiceTax( FeuerwehrSteuerCalculator outer,
                             Module module,
                             int taxYear )
    {
        super( outer, module, taxYear );
        this.owner = outer;
    }

    @Override
    protected void validate( IParameters param,
                             MethodResult<ISteuerKalkulation> result )
    {
        // nothing to do
    }

    @Override
    protected void calculate( IParameters param,
                              MethodResult<ISteuerKalkulation> result )
        throws Exception
    {
        // The result is replaced with a fresh, empty SteuerKalkulation, and no part is added to
        // the owner's calculation.
        result.setResult( new SteuerKalkulation() );
    }

}
