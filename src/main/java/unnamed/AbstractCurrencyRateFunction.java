/*
 * Provides a one-argument formula function that looks up a currency code in a rate list and
 * returns a rate as a BigDecimal. bind must run before compute. bind takes the loader from the
 * domain context's "kursliste2" attribute and keeps it in a field, and compute reads that field on
 * every call. Subclasses supply only the function name and, through getRate, which rate of the
 * Waehrung entry is used.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.Waehrung;

import java.math.BigDecimal;
import java.util.logging.Logger;

abstract class AbstractCurrencyRateFunction
    extends FunctionBase
{

    private static final Logger LOGGER = Logger.getLogger(AbstractCurrencyRateFunction.class.getName());

    /**
     * Stays null when the "kursliste2" attribute is missing or is not a RecalcDialog. In that case
     * compute returns null for every argument.
     */
    private RecalcDialog kurslisteLoader;
    
    public AbstractCurrencyRateFunction() {
    }

    @Override
    public String getSyntax() {
        return getName() + "(currencyCode)";
    }

    @Override
    public void bind(DomainContext domainContext, ScopeEntity scope)
    {
        super.bind(domainContext, scope);

        Object o = domainContext.getAttribute("kursliste2");
        if (o instanceof RecalcDialog) {
            kurslisteLoader = (RecalcDialog) o;
        }
        if (kurslisteLoader == null) {
            LOGGER.severe("AbstractCurrencyRateFunction: Failed to obtain KurslisteLazyLoader.");
        }
    }

    @Override
    protected final Object compute( DataContext dataContext )
    {
        // get currency conversion rate
        String currencyCode = (String)getParam(0).evaluate(dataContext);
        // Each missing step yields null instead of an exception: a null code, no loader, no loaded
        // list, or a code the list does not know. Only a list that fails to load is logged.
        if( currencyCode != null ) {
            if (kurslisteLoader != null) {
                ICHKursliste2 kursliste2 = kurslisteLoader.getKursliste();
                if (kursliste2 != null) {
                    Waehrung w = kursliste2.getWaehrung(currencyCode);
                    if (w != null) {
                        // Divides the chosen rate by w.getPro(). For example, a rate of 75.5 with
                        // getPro 100 gives 0.755. Both operands are built from their string form.
                        return DecimalMath.divide(
                                new BigDecimal(String.valueOf(getRate(w))),
                                new BigDecimal(String.valueOf(w.getPro())));
                    }
                }
                else {
                    LOGGER.severe("AbstractCurrencyRateFunction: Kursliste cannot be loaded.");
                }
            }
        }
        return null;
    }

    protected abstract double getRate(Waehrung w);
    
	/**
	 * Exactly one argument is accepted, which matches the syntax string returned by getSyntax.
	 */
	@Override
	protected int getMinParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}
    
}
