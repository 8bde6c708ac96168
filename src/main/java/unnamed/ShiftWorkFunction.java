/*
 * Formula function called as BA_Shichtarbeit(days). Each argument list gets a fresh instance, and
 * its calculator is a ShiftWorkCalculator fed with this function's arguments plus the inner
 * argument of the first one.
 */
package unnamed;

import java.util.logging.Logger;

public class ShiftWorkFunction extends BaseFunction {
	private final static Logger LOGGER = Logger.getLogger(ShiftWorkFunction.class.getName());

	public ShiftWorkFunction() {
		super();
	}

	public ShiftWorkFunction(FunctionArg[] args) {
		super(args);
	}

	@Override
	public FormulaFunction create(FunctionArg[] args) {
		return new ShiftWorkFunction(args);
	}

	@Override
	protected Calculator createCalculator() {
		// args[0] must exist, so an empty argument array fails with an index error when the
		// calculator is built.
		CalculatorArgs calcArgs = FunctionArg.createArgs(this);
		// add arguments of arguments
		calcArgs.addArgument(args[0].getArgument());
		return new ShiftWorkCalculator(calcArgs);
	}

	@Override
	public String getName() {
		return "BA_Shichtarbeit";
	}

	@Override
	public String getSignature() {
		return getName() + "(days)";
	}
}
