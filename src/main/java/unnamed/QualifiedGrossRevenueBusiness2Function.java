package unnamed;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross revenue of qualified business participations from their
 * deduction (the deduction divided by the business deduction rate); null without a rate.
 */
public class QualifiedGrossRevenueBusiness2Function extends ValuationFunction<BigDecimal> {

    public QualifiedGrossRevenueBusiness2Function() {
        super("qualifiedGrossRevenueBusiness2", "deduction", ValuationService::calculateFlat);
    }

    @Override
    protected BigDecimal argument(DataContext inDataContext) {
        return (BigDecimal) getParam(1).evaluate(inDataContext);
    }
}
