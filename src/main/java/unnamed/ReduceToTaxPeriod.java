/*
 * Prorates an amount to the tax period described by the globals and hands the calculation to
 * prorateAmount from AbstractTaxDataFunction, along with an optional canton code.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class ReduceToTaxPeriod extends AbstractTaxDataFunction {

	private final static Logger logger = Logger.getLogger(ReduceToTaxPeriod.class.getName());
	
	@Override
	public String getName() {
		return "reduceToTaxPeriod";
	}
	
	@Override
	public String getSyntax() {
		return getName() + "(globals, value [, canton])";
	}
	
	@Override
	protected final Object compute(DataContext ctx) {
		BigDecimal amt = (BigDecimal)getParam(1).evaluate(ctx);
		// A null amount returns null before any globals are created.
		if (amt == null)
			return null;
		 
		IUtcTaxGlobalsCH globals = createGlobals(ctx);
		
		String canton = null;
		// Without a third argument the canton stays null, and prorateAmount receives null.
		if (getParamCount() > 2)
			canton = (String)getParam(2).evaluate(ctx);

		return prorateAmount(amt, globals, canton);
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
