/*
 * Returns the rate for the tax year given as the single parameter 0 by delegating to
 * YearlyRateTable.rateForYear. Unlike the bridge functions, it reads no globals interface.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

//region Columns
/**
 * Function with 1 parameter:
 * 
 * <pre>
 * 0 taxYear
 * </pre>
 * 
 */
//endregion
public class NotionalEquityCapitalInterestRateFunction extends FunctionBase
	{
	//region Fields
	private static final Logger	logger	= Logger.getLogger(NotionalEquityCapitalInterestRateFunction.class
												.getName());
	//endregion

	@Override
	public String getName()
		{
		return "notionalEquityCapitalInterestRate";
		}

	@Override
	public String getSyntax()
		{
		return getName() + "(taxYear)";
		}

	@Override
	protected final Object compute(DataContext dataContext)
		{
		// The parameter must evaluate to a BigDecimal or null; any other type throws
		// ClassCastException here.
		return YearlyRateTable.rateForYear((BigDecimal)getParam(0).evaluate(dataContext));
		}

	@Override
	protected int getMinParams()
		{
		return 1;
		}

	@Override
	protected int getMaxParams()
		{
		return 1;
		}
	}
