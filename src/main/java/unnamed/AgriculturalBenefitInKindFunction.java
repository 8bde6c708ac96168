/*
 * Looks up a fixed amount by matching the category code in parameter 1 against categoryNames and
 * returning the entry at the same index of categoryValues, or null when nothing matches. The
 * function is re-evaluated only on changes to items of the globals interface.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

//region Columns
/**
 * <pre>
 * Function with 2 or 3 parameters:
 * 1	Code string
 * </pre>
 */
//endregion
public class AgriculturalBenefitInKindFunction extends AbstractBridgeFunction
	{
	//region Fields
	private static final Logger			logger		= Logger.getLogger(AgriculturalBenefitInKindFunction.class
															.getName());
	/**
	 * Parallel to categoryValues: the name at index i is paired with the value at index i, so both
	 * arrays must keep the same length and order.
	 */
	public static final String []		categoryNames	=
														{
														"catering",
														"adult",
														"child0-6",
														"child6-13",
														"child13-18"														};
	public static final BigDecimal []	categoryValues	=
														{
														new BigDecimal("6120"),
														new BigDecimal("960"),
														new BigDecimal("240"),
														new BigDecimal("480"),
														new BigDecimal("720")														};
	//endregion

	@Override
	public String getName()
		{
		return "agriculturalBenefitInKind";
		}

	@Override
	protected int getMaxParams()
		{
		return 3;
		}

	@Override
	protected int getMinParams()
		{
		return 2;
		}

	@Override
	protected Object compute(DataContext dataContext)
		{
		// parameters
		Object paramCode = getParam(1).evaluate(dataContext);

		// search for matching code
		for (int i = 0; i < categoryNames.length; i++)
			{
			// String.equals against an Object returns false for null or non-String input, so such
			// codes fall through to null; for example "adult" yields 960.
			if (categoryNames[i].equals(paramCode))
				{
				return categoryValues[i];
				}
			}

		return null;
		}

	@Override
	protected boolean passesFilter(DataContext dataContext, InterfaceChange interfaceChange)
		{
		IUtcId id = createId(interfaceChange.getInterfaceName(), interfaceChange.getItemName());
		// Every item of the globals interface passes, not only the tax year or module type.
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
			return true;

		return false;
		}

	@Override
	public String getSyntax()
		{
		return getName() + "(globalsIntf, codeString, [, cantonCode])";
		}

	}
