package unnamed;

import java.util.logging.Logger;

/**
 * Payroll-based function whose field comes from the tax calc module's refreshSecondary result.
 */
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
		// The tax data must be an AbstractTaxCalcModule, or the cast throws ClassCastException.
		return (AbstractTaxCalcModule)super.getTaxData();
	}
	
	/**
	 * @see unnamed.Function2#create(unnamed.FunctionArg[])
	 */
	@Override
	public Function2 create(FunctionArg[] args)
	{
		return new NettoLohnBaStFunction(args);
	}
	
	/**
	 * @see unnamed.Function2#usesPayrollData()
	 */
	@Override
	public boolean usesPayrollData()
	{
		return true;
	}
	
	/**
	 * @see unnamed.Function2#getField()
	 */
	@Override
	public BaseField getField()
	{
		// Null when there is no module or refreshSecondary yields nothing.
		if ((getCff() != null) && (getCff().refreshSecondary() != null))
		{
			return getCff().refreshSecondary().getBaseField();
		}
		return null;
	}
	
	/**
	 * @see unnamed.Function2#getName()
	 */
	@Override
	public String getName() 
	{
		return "NettoLohn_BA_ST"; 
	}

	/**
	 * @see unnamed.Function2#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "NettoLohn_BA_ST()";
	}

	/**
	 * @see unnamed.Function2#getTaxData()
	 */
	@Override
	public AbstractTaxData getTaxData() 
	{
		return getCff();
	}
}
