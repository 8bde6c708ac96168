package unnamed;

import com.beltavia.utc.domain.ModuleType;

/**
 * The base of the supported-person functions (SP_*) of the form formulas: like the child
 * deduction functions, they ask the deduction service of the module for one amount.
 */
public abstract class SupportedPersonDeductionItem extends ChildDeductionItem
{
	protected SupportedPersonDeductionItem(ModuleType moduleType)
	{
		super(moduleType);
	}

	protected SupportedPersonDeductionItem(ModuleType moduleType, FunctionArg[] args)
	{
		super(moduleType, args);
	}
}
