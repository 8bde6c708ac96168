/*
 * Works out a household deduction per child from one configured single amount, weighted by a
 * factor from the CH module, and sums it over all children. Only children living in a shared
 * household or supported in the household count. A CH income factor of null, zero or one is used
 * as is. Any other value is replaced by FULL_FACTOR or zero, depending on the CH single income
 * factor. The amount is prorated by tax days exactly once, either per child or on the total,
 * depending on shouldReduceInTotal.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

public class SharedHouseholdCalculator extends AbstractChildFactorService<DeductionConfig> implements EducationPhaseDeductionService {

    public SharedHouseholdCalculator(ITaxRegistry registry, SingleValueDeductionConfig config) {
        super(registry, config);
    }

    public SingleValueDeductionConfig getHouseholdConfig(){
        return (SingleValueDeductionConfig) super.getServiceConfig();
    }

    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> eduState, IUtcTaxGlobalsCH taxInput, ChildInfo... children) {
        BigDecimal amount = null;
        for (ChildInfo child: children) {
            amount = DecimalMath.add(amount, calculateChildFactor(taxInput, child));
        }
        // Without shouldReduceInTotal each child's amount goes through reduceByTaxDays. With
        // shouldReduceInTotal only the sum goes through it.
        return shouldReduceInTotal() ? reduceByTaxDays(taxInput, amount) : amount;
    }

    /**
     * Haushaltungsabzug für ein Kind, gewichtet mit dem Einkommensfaktor
     */
    private BigDecimal calculateChildFactor(IUtcTaxGlobalsCH requestData, ChildInfo child) {
        if(!child.isLivingInSharedHousehold() && !child.isSupportedInHousehold()){
            return null;
        }

        BigDecimal factor = getBaseFactor(requestData, child);
        BigDecimal singleAmount = new BigDecimal(getHouseholdConfig().getSingleDeductionAmount());
        // Prorates here only when the total is not prorated, so the reduction is never applied
        // twice.
        return DecimalMath.multiply(factor, shouldReduceInTotal() ? singleAmount : reduceByTaxDays(requestData, singleAmount));
    }

    private BigDecimal getBaseFactor(IUtcTaxGlobalsCH requestData, ChildInfo child) {
        IncomeAssetDeductionService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
        BigDecimal factor = incomeFactorService.incomeFactor(EducationPhase.STANDARD, requestData, child);
        // compareTo ignores scale, so 1.00 and 0.0 also return unchanged.
        if (null == factor || factor.compareTo(BigDecimal.ZERO) == 0 || factor.compareTo(BigDecimal.ONE) == 0) {
            return factor;
        }

        IncomeFactorService singleIncomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
        BigDecimal singleFactor = singleIncomeFactorService.incomeFactor(requestData, child);
        // Example: a CH factor of 0.5 with a single factor of 1 gives FULL_FACTOR, while a single
        // factor that is null or zero gives ZERO.
        return (null != singleFactor && singleFactor.compareTo(BigDecimal.ZERO) != 0) ? FULL_FACTOR : BigDecimal.ZERO;
    }

    @Override
    public boolean requires(IUtcId input) {
        // Of the global inputs only module, period and tax year are needed. Every child input
        // counts except OwnIncome.
        if(input instanceof IUtcTaxGlobalsCH.GlobalsId){
            switch((IUtcTaxGlobalsCH.GlobalsId)input){
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
            }
        } else if(input instanceof ChildSupportInput){
            switch((ChildSupportInput)input){
                case IsLivingInSharedHousehold:
                    return true;
                case OwnIncome:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * There is no asset factor for the household deduction, so it always returns null.
     */
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getHouseholdConfig();
    }
}
