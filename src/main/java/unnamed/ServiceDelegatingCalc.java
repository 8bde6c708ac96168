/*
 * Keeps the default factor calculation except for supported persons. Their factor is the child
 * insurance fee from the InsuranceFeeService that the registry holds for this service's tax year
 * and module type.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Ermittelt den Faktor für unterstützte Personen über den {@link InsuranceFeeService} des Steuerjahres und
 * Moduls.
 */
public class ServiceDelegatingCalc extends BaseDeductionCalc {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public ServiceDelegatingCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected FactorCalculator createFactorCalculator(ITaxRegistry registry, DeductionConfig cfg) {
        // Anonymous subclass so only supportedPersonFactor changes; all other factors stay those
        // of DefaultFactorCalculator.
        FactorCalculator factorCalculator = new DefaultFactorCalculator<DeductionConfig>(registry, cfg) {
            @Override
            public BigDecimal supportedPersonFactor(IUtcTaxGlobalsCH globals, InsurancePersonData person) {
                // Looked up on every call through the outer instance's tax year and module type,
                // so the service present in the registry at call time is used.
                InsuranceFeeService feeService = 
                    getRegistry().get(
                            ServiceDelegatingCalc.this.getTaxYear(),
                            ServiceDelegatingCalc.this.getModuleType()).getTaxCalcService(
                                    InsuranceFeeService.class);
                // When no fee service is registered for that year and module, the supported person
                // factor is null rather than an exception.
                if (feeService != null)
                    return feeService.childInsuranceFee(globals, person);
                else
                    return null;
            }
        };
        return factorCalculator;
    }

}
