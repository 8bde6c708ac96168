package unnamed;

/**
 * A boolean condition built from left to right: each and/or combines the value so far with the
 * next operand, so a.and(b).or(c) is (a && b) || c.
 */
public class BoolChain
{
	private final boolean value;

	public BoolChain(boolean value)
	{
		this.value = value;
	}

	public BoolChain(BoolChain value)
	{
		this(value.value);
	}

	public BoolChain and(boolean operand)
	{
		return new BoolChain(value && operand);
	}

	public BoolChain and(BoolChain operand)
	{
		return and(operand.value);
	}

	public BoolChain or(boolean operand)
	{
		return new BoolChain(value || operand);
	}

	public BoolChain or(BoolChain operand)
	{
		return or(operand.value);
	}

	public boolean value()
	{
		return value;
	}
}
