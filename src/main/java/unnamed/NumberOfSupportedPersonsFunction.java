/*
 * Formula function Number_Of_Supported_Persons([flag]) that counts supported persons from the
 * calculation module's resolved tax form binding. A flag of 1 calls countSupportedPersons(false)
 * and a flag of 2 calls countSupportedPersons(true). Any other value, including the default -1
 * when the argument is absent, returns the total. evaluateChecked requires the flag to be a number
 * or a reference before delegating to evaluate.
 */
package unnamed;

import java.util.logging.Logger;

public class NumberOfSupportedPersonsFunction extends FormulaFunction
{
	/** logger */
	private static final Logger LOG = Logger.getLogger(NumberOfSupportedPersonsFunction.class.getName());

	/**
	 * Constructor
	 */
	public NumberOfSupportedPersonsFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args
	 */
	public NumberOfSupportedPersonsFunction(FunctionArg[] args)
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
		return new NumberOfSupportedPersonsFunction(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#usesFlag()
	 */
	@Override
	public boolean usesFlag()
	{
		return true;
	}
	
	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		// -1 (no argument) counts all supported persons
		int flag = -1;
		// A null first element counts as absent, so the total is returned.
		if (   (args.length > 0)
			&& (args[0] != null)
			)
		{
			Object arg0 = args[0].evaluate();	
			if (isUndefined(arg0))
			{
				return null;
			}
			if (!(arg0 instanceof Number))
			{
				return null;
			}
			// intValue truncates, so 1.9 selects case 1 and 2.5 selects case 2.
			flag = ((Number)arg0).intValue();
		}
		
		if    ( (getCff() != null)
			  &&(getCff().computeFlags() != null)
			  )
		{
			FormBinding cze = getCff().computeFlags();
			if (cze.getSource() != null)
			{
				TaxFormBinding cys = cze.getSource().resolveValues();			
				// For example, a flag of 0 or 3 falls to the default branch and returns the same
				// total as an absent flag.
				switch (flag)
				{
				case 1:
					{
						return new Double(cys.countSupportedPersons(false));
					}
				case 2:
					{
						return new Double(cys.countSupportedPersons(true));
					}
				default:
					{
						return new Double(cys.countSupportedPersonsTotal());
					}
				}
			}
		}
		// Reached when the module, the flags binding or the source is null.
		return null;
	}

	/**
	 * @see unnamed.FormulaFunction#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		if (   (args.length > 0)
			&& (args[0] != null)
			)
		{
			if (   (!(args[0].evaluateChecked() instanceof Number))
				&& (!isReference(args[0]))
				)
			{
				throw new Error(message("WrongFunctionArg") + " '" + getSignature() + "'");
			}
		}
		return evaluate();
	}

	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() 
	{
		return "Number_Of_Supported_Persons"; 
	}

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "Number_Of_Supported_Persons([flag])";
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
