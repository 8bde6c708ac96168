/*
 * Works out each child's deduction for education costs as the smaller of the actual costs and a
 * cap. The cap is the configured maximum, prorated by tax days and scaled by the child's age-based
 * income factor. Children without a birth date, education costs or a factor contribute null. For a
 * child whose education begins in the tax year, own income is judged on the current-year income
 * when it is known. In that year the factor is simply full unless that income exceeds the limit.
 * shouldReduceInTotal returns false, so the total is not prorated a second time.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class EducationCostCalculator extends AbstractChildFactorService<DeductionConfig> implements EducationPhaseDeductionService {


    /**
     * Set from the module in initService and cleared in destroyService, so it is null before init
     * and after destroy.
     */
    protected IncomeAssetDeductionService incomeFactorService;

    public EducationCostCalculator(ITaxRegistry registry, EducationDeductionConfig config) {
        super(registry, config);
    }

    public EducationDeductionConfig getEducationCostConfig() {
        return (EducationDeductionConfig) super.getServiceConfig();
    }

    @Override
    public void initService() {
        // Runs the base initialisation before the lookup, and destroyService clears the field
        // before the base teardown, in reverse order.
        super.initService();
        incomeFactorService = getModuleService(IncomeAssetDeductionService.class);
    }

    @Override
    public void destroyService() {
        incomeFactorService = null;
        super.destroyService();
    }

    protected BigDecimal getAgeBasedFactor(DeductionVariant variant, IUtcTaxGlobalsCH requestData, ChildInfo object) {
        // Without a birth date the age rule cannot be applied, so the child gets no factor and
        // therefore no deduction.
        if(object.getBirthDate() == null){
            return null;
        }
        if (isMinorChild(requestData, object)) {
            return incomeFactorBelowAgeLimit(object, requestData);
        }

        return incomeFactorAboveAgeLimit(object, requestData);
    }

    @Override
    protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsCH requestData, ChildInfo info) {
        if(isCurrentTaxYear(requestData, info) && info.getCurrentYearOwnIncome() != null){
            return info.getCurrentYearOwnIncome().doubleValue() > getEducationCostConfig().childIncomeLimit();
        } else if( info.getOwnIncome() != null){
            return info.getOwnIncome().doubleValue() > getEducationCostConfig().childIncomeLimit();
        }
        return false;
    }

    @Override
    public BigDecimal incomeFactorAboveAgeLimit(ChildInfo importData, IUtcTaxGlobalsCH requestObject) {
        // In the year education starts the factor depends only on income, without the inherited
        // rules: full when income is within the limit, otherwise null.
        if(isCurrentTaxYear(requestObject, importData)){
            return hasRelevantOwnIncome(requestObject, importData) ? null : FULL_FACTOR;
        }
        return super.incomeFactorAboveAgeLimit(importData, requestObject);
    }

    /**
     * Compares the year of the estimated education begin with the tax year; a missing begin date
     * means false.
     */
    private boolean isCurrentTaxYear(IUtcTaxGlobalsCH requestData, ChildInfo child) {
        if(child.getEstimatedEducationBegin() == null){
            return false;
        }
        return DateUtil.getYear(child.getEstimatedEducationBegin()) == requestData.getTaxYear();
    }

    /**
     * Summiert die Abzüge für Ausbildungskosten aller Kinder
     */
    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> eduPhaseStates, IUtcTaxGlobalsCH requestData, ChildInfo... objectData) {
        // Stays null for an empty child list or when every child yields null.
        BigDecimal ret = null;
        for (ChildInfo object : objectData) {
            ret = DecimalMath.add(ret, calculateEducationCosts(requestData, object));
        }
        // The cap per child was already reduced by tax days, so the sum is not.
        return shouldReduceInTotal() ? reduceByTaxDays(requestData, ret) : ret;
    }

    private BigDecimal calculateEducationCosts(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        if (object.getEducationCosts() == null) {
            return null;
        }

        // variante spielt keine rolle bei diesem algo
        BigDecimal factor = getAgeBasedFactor(DeductionVariant.STANDARD, requestObject, object);
        BigDecimal maxAmount = reduceByTaxDays(requestObject, new BigDecimal(getEducationCostConfig().childMaxExternalOrAdditionalEducationCostsDeductionAmount()));
        // Example: a maximum of 6000 for a full year and a factor of 0.5 give a cap of 3000, so
        // costs of 4000 are reduced to 3000, while costs of 2000 stay 2000.
        maxAmount = DecimalMath.multiply(maxAmount, factor);

        // A null factor gives null even though the cap was multiplied before this check.
        return factor != null ? DecimalMath.min(object.getEducationCosts(), maxAmount) : null;
    }


    /**
     * Needs the module type, period bounds and tax year among the globals, and every child input;
     * any other id is not required.
     */
    @Override
    public boolean requires(IUtcId input) {
        if(input instanceof IUtcTaxGlobalsCH.GlobalsId){
            switch((IUtcTaxGlobalsCH.GlobalsId)input){
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
            }
        } else if(input instanceof ChildSupportInput){
            return true;
        }
        return false;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getEducationCostConfig();
    }

    /**
     * The cap per child is already reduced by tax days and does not need to be prorated at top level.
     */
    @Override
    protected boolean shouldReduceInTotal() {
        return false;
    }
}
