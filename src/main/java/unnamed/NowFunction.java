/*
 * Formula function Now() that returns a java.util.Date taken from the current clock with its date
 * forced to 1 January 1970, so only the time of day of the call is kept.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.logging.Logger;

public class NowFunction extends FormulaFunction
{
	/** Logger */
	private static final Logger LOG = Logger.getLogger(NowFunction.class.getName());

	/**
	 * Constructor
	 */
	public NowFunction()
	{
		// registration only
	}
	
	/**
	 * Constructor
	 * @param args 
	 */
	public NowFunction(FunctionArg[] args)
	{
		super(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		return new NowFunction(args);
	}

	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		// The calendar starts at the current instant in the default time zone and locale.
		GregorianCalendar now = new GregorianCalendar();
		
		// The fields are only recomputed in getTime, so the order of these three sets does not
		// matter; for example 14:30 on any day becomes 1 January 1970 at 14:30.
		now.set(GregorianCalendar.DAY_OF_MONTH, 1);
		now.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
		now.set(GregorianCalendar.YEAR, 1970);
		
		return now.getTime();
	}

	/**
	 * @see unnamed.FormulaFunction#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		return evaluate();
	}

	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() 
	{
		return "Now"; 
	}

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "Now()";
	}
}
