package unnamed;

import com.beltavia.utc.domain.ModuleType;

/**
 * A child deduction function that reads one group of child allowances, chosen by the relief type
 * named in its second argument.
 */
public abstract class ChildDeductionTaxGroupItem extends ChildDeductionItem
{
	protected ChildDeductionTaxGroupItem(ModuleType moduleType)
	{
		super(moduleType);
	}

	protected ChildDeductionTaxGroupItem(ModuleType moduleType, FunctionArg[] args)
	{
		super(moduleType, args);
	}

	/**
	 * The relief type named by the second argument, or <code>null</code>.
	 */
	protected ReliefType getFilterType()
	{
		Object type = (args.length > 1) ? args[1].evaluate() : null;
		return (type == null) ? null : ReliefType.valueOf(type.toString());
	}
}
