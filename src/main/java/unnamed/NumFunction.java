/*
 * Formula function Num(x) that turns a string into a number. It parses with the default-locale
 * number format first and falls back to Double.valueOf. It returns null for undefined, non-string
 * or unparsable input. create rejects a call without a first argument, and evaluateChecked accepts
 * only a string or a reference before evaluating.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Logger;

public class NumFunction extends FormulaFunction
{
	/** Logger */
	private static final Logger LOG = Logger.getLogger(NumFunction.class.getName());

	/** number format */
	private static final NumberFormat FORMAT = NumberFormat.getNumberInstance();
	
	/**
	 * Constructor
	 */
	public NumFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args
	 */
	public NumFunction(FunctionArg[] args)
	{
		super(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		if (   (args != null)
			&& (args.length >= 1)
			&& (args[0] != null )
			)
		{
			return new NumFunction(args);
		}
		throw new Error("Syntax: NUM(value)");
	}
	
	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		Object arg0 = args[0].evaluate();
		
		if (isUndefined(arg0)) 
		{
			return null;
		}
		
		if (arg0 instanceof String)
		{
			String numStr = (String)arg0;
			try
			{
				// parse reads the longest valid prefix, so "12abc" yields 12 rather than failing,
				// and it returns a Long when the value fits one.
				return FORMAT.parse(numStr); 
			}
			catch (ParseException pe)
			{
				try
				{
					// Reached only when no prefix parses in the locale format; for example "+5"
					// fails there but gives 5.0 here.
					return Double.valueOf(numStr); 
				}
				catch (NumberFormatException mfe)
				{
					return null;
				}
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * @see unnamed.FormulaFunction#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		Object arg0 = args[0].evaluateChecked();
		if (   (!(arg0 instanceof String))
			&& (!isReference(args[0]))
			)
		{
			throw new Error(message("WrongFunctionArg") + " '" + getSignature() + "'");
		}
		return evaluate();
	}

	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() { return "Num"; }

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() { return "Num(x)"; }
}
