package unnamed;

/**
 * Formula function that returns the declared lottery winnings that stay tax free: the winnings
 * within the limit, as the valuation service computes them.
 */
public class DeclaredTaxFreeLotteryIncomeFunction extends ValuationFunction<CalcItem[]> {

    public DeclaredTaxFreeLotteryIncomeFunction() {
        super("declaredTaxFreeLotteryIncome", "securityIntf", ValuationService::calculateCapped);
    }

    @Override
    protected CalcItem[] argument(DataContext inDataContext) {
        return createSecurityBridges(1, inDataContext);
    }
}
