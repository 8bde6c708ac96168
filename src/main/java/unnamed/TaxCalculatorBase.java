/*
 * Shared state and helpers for the calculators: the data provider, the locale, and a message
 * source for the warnings bundle in that locale. The helpers add warnings or errors to a result
 * and set its status, and cast the result content to the concrete calculation types.
 */
package unnamed;

import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;

public abstract class TaxCalculatorBase {
    private final ITaxDataProvider taxDataProvider;
	private final Locale locale;
    private final MessageSource messages;

    public TaxCalculatorBase(ITaxDataProvider taxDataProvider) {
        this(taxDataProvider, null);
    }
	
    public TaxCalculatorBase(ITaxDataProvider taxDataProvider, Locale locale) {
        super();
        
		// A null provider is replaced by DefaultTaxDataProvider and a null locale by the JVM
		// default, so neither getter returns null.
		this.taxDataProvider = taxDataProvider != null ? taxDataProvider : new DefaultTaxDataProvider();
		this.locale = locale != null ? locale : Locale.getDefault();
		messages = new MessageSource(null, "warnings", this.locale);
	}
	
	final protected Locale getLocale() {
		return locale;
	}
	
	protected ITaxDataProvider getTaxDataProvider() {
		return taxDataProvider;
	}

	/**
	 * A null warning is ignored entirely. The status is set only when the result is a
	 * MethodResult; other implementations just get the warning added.
	 */
	protected void addWarning(IMethodResult<?> result, TaxWarning warning) {
        if (warning != null) {
            result.getWarnings().add(warning);
			if (result instanceof MethodResult) {
				((MethodResult) result).setStatusWarning();
			}
		}
	}

	/**
	 * Same rules as addWarning, but sets the error status instead.
	 */
	protected void addError(IMethodResult<?> result, TaxWarning error) {
        if (error != null) {
            result.getWarnings().add(error);
	    
			if (result instanceof MethodResult) {
				((MethodResult) result).setStatusError();
			}
		}
	}

	protected void markError(IMethodResult<?> result) {
		if (result instanceof MethodResult) {
			((MethodResult) result).setStatusError();
		}
	}

	/**
	 * Throws ClassCastException unless the result holds a SteuerKalkulation, which calculateTax
	 * always sets before executing a reduction.
	 */
	protected SteuerKalkulation getSteuerKalkulation(IMethodResult<ISteuerKalkulation> result) {
		return (SteuerKalkulation) result.getResult();
	}

	protected GemeindeSteuerKalkulation getGemeindeSteuerKalkulation(IMethodResult<IGemeindesteuerKalkulation> result) {
		return (GemeindeSteuerKalkulation)result.getResult();
	}

	protected String getMessage(String id, Object... parameters) {
		return messages.getMessage(id, parameters);
	}
}
