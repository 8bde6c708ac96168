/*
 * Computes child and supported-person factors by looking up calculation services in the tax
 * registry. The income factor comes from an income/asset deduction service for the standard
 * education phase. The asset factor is 1 when a parental revenue service reports a positive base
 * amount. A supported person gets 1 when their amount reaches the support amount prorated to the
 * taxation days. A factor that does not apply is null, not zero.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;

import java.math.BigDecimal;
import java.util.Date;

public class DefaultFactorCalculator<T extends DeductionConfig> implements FactorCalculator  {

    private final  ITaxRegistry taxRegistry;
    private final T serviceConfig;

    public DefaultFactorCalculator(ITaxRegistry taxRegistry, T serviceConfig) {
        this.taxRegistry = taxRegistry;
        this.serviceConfig = serviceConfig;
    }

    public T getConfig() {
	return serviceConfig;
    }
    
    /**
     * Provides a reference to a service from services related to the tax year and module of the configuration.
     * 
     * @param serviceClass
     *            the class of the service that is to be called
     * 
     * @return the service type specified by the service interface type
     */
    protected <S extends TaxCalcService> S getCalcService( Class<S> serviceClass) {
        // The registry key comes from the configuration, not from the globals, so lookups always
        // target the configuration's own tax year and module.
        return getRegistry().get(new TaxRegistryId(serviceConfig.getTaxYear(), serviceConfig.getModuleType())).getTaxCalcService(serviceClass);
    }

    @Override
    public BigDecimal incomeFactor(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {

	IncomeAssetDeductionService parentalIncomeService = getCalcService(IncomeAssetDeductionService.class);

	if (parentalIncomeService != null) {

	    return parentalIncomeService.incomeFactor(EducationPhase.STANDARD, globals, childInfo);
	}
	return null;
    }

    @Override
    public BigDecimal assetFactor(IUtcTaxGlobalsCH globals, ChildInfo childInfo) {
	ParentalRevenueService parentalRevenueService = getCalcService(ParentalRevenueService.class);

	if (parentalRevenueService != null) {

	    BigDecimal amount = parentalRevenueService.baseAmount(globals, childInfo);

	    // A null, zero or negative base amount gives no factor; for example, a base amount of 0
	    // returns null and 200 returns 1.
	    if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
	        return BigDecimal.ONE;
	    }
	}
	return null;
    }

    @Override
    public BigDecimal supportedPersonFactor(IUtcTaxGlobalsCH globals, InsurancePersonData supportedPersonData) {

	// For example, a support amount of 1000 over a period with half the year's tax days becomes
	// 500, and a person with an amount of 500 or more gets factor 1.
	BigDecimal relevantAmount = applyTaxDays(globals, new BigDecimal(getConfig().personSupportDeductionAmount()));

	if (DecimalMath.compare(supportedPersonData.getAmount(), relevantAmount) >= 0) {
	    return BigDecimal.ONE;
	} else {
	    return null;
	}
    }

    public BigDecimal applyTaxDays(IUtcTaxGlobalsCH globals, BigDecimal amount) {

	if (amount == null) {
	    return null;
	}

	DeductionConfig taxConfig = getConfig();
	Date periodFrom = globals.getPeriodFrom();
	// Missing period bounds fall back to the start and end of the configured tax year.
	if (periodFrom == null) {
	    periodFrom = DateUtil.startOfYear(taxConfig.getTaxYear());
	}

	Date periodTo = globals.getPeriodTo();
	if (periodTo == null) {
	    periodTo = DateUtil.endOfYear(taxConfig.getTaxYear());
	}

	BigDecimal taxDaysPeriod = new BigDecimal(taxConfig.getTaxDays(periodFrom, periodTo));

	BigDecimal taxDaysYear = new BigDecimal(taxConfig.getTaxDays());

	// Period days over year days; for example, 180 of 360 gives 0.5, which then scales the amount.
	BigDecimal factor = DecimalMath.divide(taxDaysPeriod, taxDaysYear);
	return amount.multiply(factor);

    }

    public ITaxRegistry getRegistry() {
        return taxRegistry;
    }
}
