/*
 * Formula function Number_Of_InCare_Persons() that returns the in-care person count from the
 * calculation module's resolved tax form binding as a Double. It takes no arguments, reports
 * usesTaxData, and its evaluateChecked simply delegates to evaluate without any argument check.
 */
package unnamed;

import java.util.logging.Logger;

public class NumberOfInCarePersonsFunction extends FormulaFunction
{
	/** logger */
	private static final Logger LOG = Logger.getLogger(NumberOfInCarePersonsFunction.class.getName());

	/**
	 * Constructor
	 */
	public NumberOfInCarePersonsFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args
	 */
	public NumberOfInCarePersonsFunction(FunctionArg[] args)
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
		return new NumberOfInCarePersonsFunction(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#usesTaxData()
	 */
	@Override
	public boolean usesTaxData()
	{
		return true;
	}
	
	/**
	 * @see unnamed.FormulaFunction#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		// getCff and computeFlags are each called more than once. A null module, null flags
		// binding or null source yields null instead of a count.
		if    ( (getCff() != null)
			  &&(getCff().computeFlags() != null)
			  )
		{
			FormBinding cze = getCff().computeFlags();
			if (cze.getSource() != null)
			{
				// resolveValues runs on every evaluation, and the count is wrapped as a Double, so
				// 3 becomes 3.0.
				TaxFormBinding cys = cze.getSource().resolveValues();
				return new Double(cys.countInCarePersons());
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
		return evaluate();
	}
	
	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() 
	{
		return "Number_Of_InCare_Persons"; 
	}

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "Number_Of_InCare_Persons()";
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
