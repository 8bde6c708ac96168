/*
 * Keeps the inherited income factor lookup but disables the asset and supported-person factors,
 * which both return null. Only the children's income factors can then contribute to summed
 * factors.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class NullFactorCalculator<T extends DeductionConfig> extends DefaultFactorCalculator<T> {

    public NullFactorCalculator(ITaxRegistry taxRegistry, T serviceConfig) {
        super(taxRegistry, serviceConfig);
    }
    
    @Override
    public BigDecimal supportedPersonFactor(IUtcTaxGlobalsCH globals, InsurancePersonData supportedPerson) {
        return null;
    }

    @Override
    public BigDecimal assetFactor(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
        return null;
    }
}
