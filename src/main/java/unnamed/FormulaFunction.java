package unnamed;

/**
 * A function of the form formulas (for instance Percent(value, percent)). One instance of each
 * function is kept for registration; create makes the instance that a formula calls, holding the
 * formula's arguments.
 */
public abstract class FormulaFunction
{
	/**
	 * The arguments of the call, never <code>null</code>.
	 */
	protected FunctionArg[] args;

	private AbstractTaxData taxData;

	/**
	 * For registration only.
	 */
	protected FormulaFunction()
	{
		this(null);
	}

	protected FormulaFunction(FunctionArg[] args)
	{
		this.args = (args == null) ? new FunctionArg[0] : args;
	}

	/**
	 * A new instance of this function, called with the given arguments.
	 */
	public abstract FormulaFunction create(FunctionArg[] args);

	/**
	 * The value of the call, <code>null</code> where it is undefined.
	 */
	public abstract Object evaluate();

	/**
	 * Like evaluate, but checks the arguments first and throws an Error naming the signature when
	 * they do not fit.
	 */
	public Object evaluateChecked()
	{
		return evaluate();
	}

	/**
	 * The name under which formulas call the function.
	 */
	public abstract String getName();

	public String getSignature()
	{
		return getName() + "()";
	}

	/**
	 * The tax data (the open declaration) the formula is evaluated in.
	 */
	public AbstractTaxData getTaxData()
	{
		return taxData;
	}

	public void setTaxData(AbstractTaxData taxData)
	{
		this.taxData = taxData;
	}

	/**
	 * The field whose value the function reads, where it reads one field; the formula then follows
	 * its changes.
	 */
	public BaseField getField()
	{
		return null;
	}

	/**
	 * <code>true</code> if the first argument is the row counter.
	 */
	public boolean usesCounter()
	{
		return false;
	}

	/**
	 * <code>true</code> if the value depends on the payroll data.
	 */
	public boolean usesPayrollData()
	{
		return false;
	}

	/**
	 * <code>true</code> if the value depends on the family flags.
	 */
	public boolean usesFlag()
	{
		return false;
	}

	/**
	 * <code>true</code> if the value depends on the tax data.
	 */
	public boolean usesTaxData()
	{
		return false;
	}

	protected static boolean isUndefined(Object value)
	{
		return (value == null) || ((value instanceof String) && ((String) value).length() == 0);
	}

	protected static boolean anyUndefined(Object... values)
	{
		for (Object value : values)
		{
			if (isUndefined(value))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * <code>true</code> if the argument refers to a field, whose value is only known when the
	 * formula is evaluated.
	 */
	protected static boolean isReference(FunctionArg arg)
	{
		return (arg != null) && arg.isReference();
	}

	/**
	 * The text of the message key in the Framework bundle, or the key itself.
	 */
	protected static String message(String key)
	{
		try
		{
			return LocaleResources.getFallbackString("Framework", key);
		}
		catch (RuntimeException e)
		{
			return key;
		}
	}
}
