package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Formula function that returns one of the valuation service's computations for its argument (an
 * amount or the securities): the base of the valuation functions, which differ in their name, the
 * argument they read and the computation. The result is null when no service is found for the globals.
 */
public abstract class ValuationFunction<A> extends AbstractTaxCalcServiceFunction<ValuationService> {

    /** One computation of the valuation service. */
    protected interface Valuation<A> {
        Object value(ValuationService service, IUtcTaxGlobalsCH globals, A argument);
    }

    private final String name;

    private final String argumentName;

    private final Valuation<A> valuation;

    protected ValuationFunction(String name, String argumentName, Valuation<A> valuation) {
        this.name = name;
        this.argumentName = argumentName;
        this.valuation = valuation;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, " + argumentName + " [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        A argument = argument(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if (service != null) {
            return valuation.value(service, globals, argument);
        }
        return null;
    }

    /** The argument of the computation, read from the second parameter. */
    protected abstract A argument(DataContext inDataContext);

    @Override
    protected Class serviceClass() {
        return ValuationService.class;
    }

    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
