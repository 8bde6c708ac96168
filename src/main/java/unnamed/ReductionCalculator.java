/*
 * Entry point for the reductions. calculateTax creates an empty calculation, picks the reduction
 * class for the parameters' module and executes it into that calculation. On success, the
 * calculation total is written back into the caller's parameters as VermoegenssteuerErleichterung,
 * so the source parameters are modified. A MissingDataException raised in the try becomes a
 * std.parameter.missing error naming the parameter.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;
import java.util.logging.Logger;

public class ReductionCalculator extends TaxCalculatorBase {
	/**
	 * Named after LoggingTaxCalculator; calculateKirchensteuerBases logs skipped church tax parts
	 * through it.
	 */
	final static Logger logger = Logger.getLogger(LoggingTaxCalculator.class.getName());

	public ReductionCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	public IMethodResult<ISteuerKalkulation> calculateTax(final IParameters soureParams) {
		
		final MethodResult<ISteuerKalkulation> rv = new MethodResult<ISteuerKalkulation>();
		
		rv.setResult(new SteuerKalkulation());
		
		try {
			Module module = soureParams.getModule();
			int steuerjahr = soureParams.getSteuerjahr();
			ReductionCalculation reductionCalculator = createReduction(module, steuerjahr, soureParams);
			
			// execute returns rv itself, so reductionResult and rv are the same object.
			final MethodResult<ISteuerKalkulation> reductionResult = reductionCalculator.execute(soureParams, rv);
			if (reductionResult.isSucceeded()) {
				
				double totalSteuerBetrag = reductionResult.getResult().getTotalSteuerBetrag();
				// Stored even when no reduction part was added.
				soureParams.add(new AmountParameter(Gp.VermoegenssteuerErleichterung, totalSteuerBetrag));
			}
			return reductionResult;
		} catch (MissingDataException ex) {
			addError(rv, new MissingDataWarning(
					getClass().getName() + ".maximalSteuerLimit", 
					"std.parameter.missing", 
					getLocale(),
					ex.getParameter().toString()));
			return rv;
		}
		
	}

	private ReductionCalculation createReduction(Module module, int year, IParameters parameters) {
	    // Modules without a case fall back to DefaultReduction; a new instance is created on each
	    // call.
	    switch (module) {
	        case AG: return new AargauReduction(this); 
	        case BE: return new BernReduction(this);
	        case BS: return new BaselStadtReduction(this); 
	        case LU: return new LuzernReduction(this); 
	        case VD: return new VaudReduction(this); 
	        case VS: return new FederalCapCalculation(this); 
	        case GE: return new GenfReduction(this);
	        default: return new DefaultReduction(this, module);
	    }
	}
	
	
}
