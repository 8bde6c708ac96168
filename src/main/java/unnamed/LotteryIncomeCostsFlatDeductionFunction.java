package unnamed;

/**
 * Formula function that returns the flat deduction of the costs of lottery winnings: the share of
 * each winning above the limit, capped per item, as the valuation service computes it.
 */
public class LotteryIncomeCostsFlatDeductionFunction extends ValuationFunction<CalcItem[]> {

    public LotteryIncomeCostsFlatDeductionFunction() {
        super("lotteryIncomeCostsFlatDeduction", "securityIntf", ValuationService::calculateRate);
    }

    @Override
    protected CalcItem[] argument(DataContext inDataContext) {
        return createSecurityBridges(1, inDataContext);
    }
}
