/*
 * Formula function NettoLohn_BA_ST, which takes no arguments and computes no value itself but
 * exposes a base field of the tax calculation module. getCff casts the inherited tax data to
 * AbstractTaxCalcModule, and both getField and getTaxData go through it. The no-argument
 * constructor only serves registration, and create builds the instance used for a parsed call.
 */
package unnamed;

import java.util.logging.Logger;

public class NettoLohnBaStFunction extends CounterFunction
{
	 /** Logger */
	private static final Logger LOG = Logger.getLogger(NettoLohnBaStFunction.class.getName());
	
	/**
	 * Constructor
	 */
	public NettoLohnBaStFunction()
	{
		// for registration
	}
	
	/**
	 * Constructor
	 * @param args 
	 */
	public NettoLohnBaStFunction(FunctionArg[] args)
	{
		super(args);
	}

	/**
	 * @return cff
	 */
	public AbstractTaxCalcModule getCff()
	{
		// The cast throws ClassCastException when the tax data is another type, while a null tax
		// data passes through as null.
		return (AbstractTaxCalcModule)super.getTaxData();
	}
	
	/**
	 * @see unnamed.FormulaFunction#create(unnamed.FunctionArg[])
	 */
	@Override
	public FormulaFunction create(FunctionArg[] args)
	{
		return new NettoLohnBaStFunction(args);
	}
	
	/**
	 * @see unnamed.FormulaFunction#usesPayrollData()
	 */
	@Override
	public boolean usesPayrollData()
	{
		return true;
	}
	
	/**
	 * @see unnamed.FormulaFunction#getField()
	 */
	@Override
	public BaseField getField()
	{
		// refreshSecondary is called again for the return, and a missing module or a null result
		// gives no field.
		if ((getCff() != null) && (getCff().refreshSecondary() != null))
		{
			return getCff().refreshSecondary().getBaseField();
		}
		return null;
	}
	
	/**
	 * @see unnamed.FormulaFunction#getName()
	 */
	@Override
	public String getName() 
	{
		return "NettoLohn_BA_ST"; 
	}

	/**
	 * @see unnamed.FormulaFunction#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "NettoLohn_BA_ST()";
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
