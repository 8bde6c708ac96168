/*
 * A factor calculator that never grants a factor: the income, asset and supported-person factors
 * all return null, so sums built from them with null-aware addition stay null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class EmptyFactorCalculator<T extends DeductionConfig> implements FactorCalculator {
    private final T serviceConfig;

    public EmptyFactorCalculator(T serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    @Override
    public BigDecimal incomeFactor(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
	return null;
    }

    @Override
    public BigDecimal assetFactor(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
	return null;
    }

    @Override
    public BigDecimal supportedPersonFactor(IUtcTaxGlobalsCH globals, InsurancePersonData supportedPersonData) {
	return null;
    }

}
