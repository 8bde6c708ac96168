package unnamed;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross revenue of qualified business participations from their
 * taxable part (grossed up by the business deduction rate).
 */
public class QualifiedGrossRevenueBusinessFunction extends ValuationFunction<BigDecimal> {

    public QualifiedGrossRevenueBusinessFunction() {
        super("qualifiedGrossRevenueBusiness", "taxableRevenue", ValuationService::calculateCappedAmount);
    }

    @Override
    protected BigDecimal argument(DataContext inDataContext) {
        return (BigDecimal) getParam(1).evaluate(inDataContext);
    }
}
