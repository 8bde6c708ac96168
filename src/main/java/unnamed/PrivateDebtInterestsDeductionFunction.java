package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;

import java.math.BigDecimal;

/**
 * Formula function that returns the deductible private debt interests: the interests paid, at most
 * the revenue that limits them (the revenue interface's debtInterestsLimitBase, the gross revenue
 * of the private assets) plus 50 000 francs.
 */
public class PrivateDebtInterestsDeductionFunction extends AbstractBridgeFunction {

	/**
	 * What the interests may exceed the limit base by.
	 */
	private static final BigDecimal ALLOWANCE = BigDecimal.valueOf(50000);

	@Override
	public String getName() {
		return "privateDebtInterestsDeduction";
	}

	@Override
	public String getSyntax() {
		return getName() + "(revenueIntf, debtInterests)";
	}

	@Override
	protected final Object compute(DataContext context) {
		BigDecimal interests = (BigDecimal) getParam(1).evaluate(context);
		if (interests == null) {
			return null;
		}
		IUtcRevenue revenue = createRevenueBridge(0, context);
		BigDecimal limit = DecimalMath.add(DecimalMath.orDefault(revenue.getDebtInterestsLimitBase(), BigDecimal.ZERO), ALLOWANCE);
		return DecimalMath.max(BigDecimal.ZERO, DecimalMath.min(interests, limit));
	}

	@Override
	protected boolean passesFilter(DataContext context, InterfaceChange ifc) {
		IUtcId id = createId(ifc.getInterfaceName(), ifc.getItemName());
		return id == IUtcRevenue.RevenueId.DebtInterestsLimitBase;
	}

	@Override
	protected int getMinParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
