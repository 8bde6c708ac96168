/*
 * Formula function Percent(value, percent) that returns value times percent divided by 100 as a
 * Double; for example, Percent(250, 8) gives 20.0. The constructor rejects calls with fewer than
 * two arguments or a null first argument. evaluateChecked requires each argument to be a number or
 * a reference before evaluating.
 */
package unnamed;

import java.util.logging.Logger;

public class PercentFunction extends FormulaFunction
{
	/** Logger */
	private static final Logger LOG = Logger.getLogger(PercentFunction.class.getName());

	/**
	 * Constructor
	 */
	public PercentFunction()
	{
		// for registration only
	}
	
	/**
	 * Constructor
	 * @param args
	 */
	public PercentFunction(FunctionArg[] args)
	{
		super(args);
		
		// Both create and direct construction pass through this check, and a violation throws an
		// Error that carries the expected syntax.
		if (   (args == null)
			|| (args.length < 2)
			|| (args[0] == null)
			)
		{
			throw new Error("Syntax: Percent(value, percent)");
		}
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		return new PercentFunction(args);
	}

	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		Object arg0 = args[0].evaluate();
		Object arg1 = args[1].evaluate();
		
		// An undefined argument yields null, and so does a non-numeric one below.
		if (anyUndefined(arg0, arg1))
		{
			return null;
		}
		if ((!(arg0 instanceof Number)) || (!(arg1 instanceof Number)))
		{
			return null;
		}
		
		Number v = (Number)arg0;
		Number p = (Number)arg1;
		// Zero percent short-circuits to 0.0. The general formula would give the same result,
		// except that an infinite or NaN value would produce NaN.
		if (p.doubleValue() == 0.0) 
		{
			return new Double(0.0);
		}
		return new Double(v.doubleValue() * p.doubleValue() / 100.0);
	}

	/**
	 * @see unnamed.FormulaFunction#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		Object arg0 = args[0].evaluateChecked();
		Object arg1 = args[1].evaluateChecked();
		if (   (   arg0 instanceof Number
				|| isReference(args[0])
				)
			&& (   arg1 instanceof Number
				|| isReference(args[1])
			   )
			)
		{
			return evaluate();
		}
		throw new Error(message("WrongFunctionArg") + " '" + getSignature() + "'");
	}

	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() { return "Percent"; }

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() { return "Percent(value, percent)"; }
}
