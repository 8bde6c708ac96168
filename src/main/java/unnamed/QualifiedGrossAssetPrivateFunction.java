package unnamed;

import java.math.BigDecimal;

/**
 * Formula function that returns the gross amount of qualified private participations from their
 * qualified amount (grossed up by the subsidy share of the valuation service).
 */
public class QualifiedGrossAssetPrivateFunction extends ValuationFunction<BigDecimal> {

    public QualifiedGrossAssetPrivateFunction() {
        super("qualifiedGrossAssetPrivate", "qualifiedAmount", ValuationService::calculateMargin);
    }

    @Override
    protected BigDecimal argument(DataContext inDataContext) {
        return (BigDecimal) getParam(1).evaluate(inDataContext);
    }
}
