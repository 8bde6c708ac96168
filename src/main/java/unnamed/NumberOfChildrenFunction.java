/*
 * Formula function Number_Of_Children([counter [, isBund]]) that counts children in the
 * calculation module's resolved tax form binding. evaluate checks up to two optional arguments, a
 * number and a boolean, and returns null on a type mismatch or more than two arguments. getCounter
 * and isBund then read those arguments again, defaulting to 0 and false. The count comes back as a
 * Double, or as null when the module, its flags binding or that binding's source is missing.
 */
package unnamed;

import java.util.logging.Logger;

public class NumberOfChildrenFunction extends FormulaFunction
{
	/** logger */
	private static final Logger LOG = Logger.getLogger(NumberOfChildrenFunction.class.getName());

	/**
	 * Constructor
	 */
	public NumberOfChildrenFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args
	 */
	public NumberOfChildrenFunction(FunctionArg[] args)
	{
		super(args);
	}
	
	/**
	 * @return cff
	 */
	public AbstractTaxCalcModule getCff()
	{
		return (AbstractTaxCalcModule)super.getTaxData();
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		return new NumberOfChildrenFunction(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#usesCounter()
	 */
	@Override
	public boolean usesCounter()
	{
		return true;
	}
	
	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		// Both arguments are evaluated up front so that the type checks below can run before any
		// counting.
		Object arg0 = (args.length > 0) ? args[0].evaluate() : null;	
		
		Object arg1 = (args.length > 1) ? args[1].evaluate() : null;	

		if (   (args.length > 0)
			&& (   (isUndefined(arg0))
				|| (!(arg0 instanceof Number))
			   )
			)
		{
			return null;
		}
		if (   (args.length > 1)
			&& (   (isUndefined(arg1))
				|| (!(arg1 instanceof Boolean))
			   )
			)
		{
			return null;
		}
		// A call with three or more arguments produces no count.
		if (args.length > 2)
		{
			return null;
		}

		// These helpers evaluate the arguments a second time, through evaluateChecked rather than
		// evaluate; with no arguments the counter is 0 and bund is false.
		int counter = getCounter();
		boolean bund = isBund();
	
		if (   (getCff() != null)
			&& (getCff().computeFlags() != null)
			)
		{
			FormBinding cze = getCff().computeFlags();
			if (cze.getSource() != null)
			{
				// The integer count is wrapped as a Double, so 2 children become 2.0.
				return new Double(cze.getSource().resolveValues().countChildren(counter, bund));
			}
		}
		return null;
	}

	/**
	 * @see unnamed.FormulaFunction#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		Object arg0 = (args.length > 0) ? args[0].evaluateChecked() : null;
		Object arg1 = (args.length > 1) ? args[1].evaluateChecked() : null;	

		// A zero-argument call is always accepted. With one or two arguments, each must have its
		// expected type or be a reference. Any other count, including three or more, falls through
		// to the error below.
		if (args.length == 0)
		{
			return evaluate();
		}
		else if (args.length == 1)
		{
			if (   (arg0 instanceof Number)
				|| (isReference(args[0]))
				)
			{
				return evaluate();
			}
		}
		else if (args.length == 2)
		{
			if (   (   (arg0 instanceof Number)
					|| (isReference(args[0]))
					)
				&& (   (arg1 instanceof Boolean)
					|| (isReference(args[1]))
				)
				)
			{
				return evaluate();
			}
		}
		
		throw new Error(message("WrongFunctionArg") + " '" + getSignature() + "'");
	}
	
	/**
	 * @return counter
	 */
	private int getCounter()
	{
		Object arg0 = (args.length > 0) ? args[0].evaluateChecked() : null;
		if    ( isUndefined(arg0) 
			 || !(arg0 instanceof Number)
			)
		{
			return 0; 
		}
		return ((Number)arg0).intValue();
	}
	
	/**
	 * @return isBund
	 */
	private boolean isBund()
	{
		Object arg1 = (args.length > 1) ? args[1].evaluateChecked() : null;
		if    ( isUndefined(arg1) 
			 || !(arg1 instanceof Boolean)
			)
		{
			return false; 
		}
		return ((Boolean)arg1).booleanValue();
	}
	
	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() 
	{
		return "Number_Of_Children"; 
	}

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "Number_Of_Children([counter [, isBund]])";
	}
	
	/**
	 * @see unnamed.FormulaFunction#getTaxData()
	 */
	@Override
	public AbstractTaxData getTaxData() 
	{
		return getCff();
	}
}
