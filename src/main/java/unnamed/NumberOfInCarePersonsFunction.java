package unnamed;

import java.util.logging.Logger;

public class NumberOfInCarePersonsFunction extends Function2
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
	 * @see unnamed.Function2#create(unnamed.FunctionArg[])
	 */
	@Override
	public Function2 create(FunctionArg[] args)
	{
		return new NumberOfInCarePersonsFunction(args);
	}
	
	/**
	 * @see unnamed.Function2#usesTaxData()
	 */
	@Override
	public boolean usesTaxData()
	{
		return true;
	}
	
	/**
	 * @see unnamed.Function2#evaluate()
	 */
	@Override
	public Object evaluate()
	{
		// Takes no arguments. The count is returned as a Double, or null when the module, its
		// flags or the holder is missing.
		if    ( (getCff() != null)
			  &&(getCff().computeFlags() != null)
			  )
		{
			FormBinding cze = getCff().computeFlags();
			if (cze.getSource() != null)
			{
				TaxFormBinding cys = cze.getSource().resolveValues();
				return new Double(cys.countInCarePersons());
			}
		}
		return null;
	}

	/**
	 * @see unnamed.Function2#evaluateChecked()
	 */
	@Override
	public Object evaluateChecked()
	{
		return evaluate();
	}
	
	/**
	 * @see unnamed.Function2#getName()
	 */
	@Override
	public String getName() 
	{
		return "Number_Of_InCare_Persons"; 
	}

	/**
	 * @see unnamed.Function2#getSignature()
	 */
	@Override
	public String getSignature() 
	{
		return "Number_Of_InCare_Persons()";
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
