package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The values a calculator works on: the arguments of its formula, in order, and the declaration
 * it is evaluated in.
 */
public class CalculatorArgs
{
	private final AbstractTaxData taxData;

	private final List<Object> arguments = new ArrayList<Object>();

	public CalculatorArgs(AbstractTaxData taxData)
	{
		this.taxData = taxData;
	}

	public void addArgument(Object value)
	{
		arguments.add(value);
	}

	/**
	 * The argument at the index, or <code>null</code> past the last one.
	 */
	public Object getArgument(int index)
	{
		return index < arguments.size() ? arguments.get(index) : null;
	}

	public int getCount()
	{
		return arguments.size();
	}

	public AbstractTaxData getTaxData()
	{
		return taxData;
	}
}
