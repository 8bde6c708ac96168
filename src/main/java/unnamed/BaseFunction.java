package unnamed;

/**
 * A formula function whose value a calculator computes from the function's arguments; it needs
 * the declaration's tax data.
 */
public abstract class BaseFunction extends FormulaFunction
{
	protected BaseFunction()
	{
	}

	protected BaseFunction(FunctionArg[] args)
	{
		super(args);
		if (args == null || args.length < 1 || args[0] == null)
		{
			throw new Error("Syntax: " + getSignature());
		}
	}

	protected abstract Calculator createCalculator();

	@Override
	public Object evaluate()
	{
		return createCalculator().calculate();
	}

	@Override
	public boolean usesTaxData()
	{
		return true;
	}
}
