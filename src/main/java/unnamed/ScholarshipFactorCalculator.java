/*
 * Decides child eligibility for a fixed deduction, returning FULL_FACTOR or null but never a
 * partial factor. Minor children qualify only without relevant own income and with co-parenting or
 * a transferred deduction. Adult children qualify through rules on own income, education and the
 * Ha and Hb flags. Those rules compare the parents' incomes with the configured fixed deduction.
 * The asset factor asks the ZG module's income-asset service for minors and turns a result it
 * accepts into FULL_FACTOR.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class ScholarshipFactorCalculator extends ChildAllowanceCalc {

    private static final Set<EducationPhase> SCHOOL_PHASES = new HashSet<>();
    private static final Set<EducationPhase> ALL_SCHOOL_PHASES = new HashSet<>();

    static {
        SCHOOL_PHASES.add(EducationPhase.PRE_SCHOLAR);
        SCHOOL_PHASES.add(EducationPhase.SCHOLAR);
        ALL_SCHOOL_PHASES.add(EducationPhase.PRE_SCHOLAR);
        ALL_SCHOOL_PHASES.add(EducationPhase.SCHOLAR);
        ALL_SCHOOL_PHASES.add(EducationPhase.POST_SCHOLAR);
    }

    public ScholarshipFactorCalculator(ITaxRegistry registry, DeductionConfig config){
        super(registry, config);
    }

    /**
     * Casts the config given to the constructor to FixedDeductionConfig to reach
     * getFixedDeduction.
     */
    public FixedDeductionConfig getEducationConfig(){
        return (FixedDeductionConfig)super.getServiceConfig();
    }

    @Override
    public BigDecimal incomeFactorBelowAgeLimit(ChildInfo importData, IUtcTaxGlobalsCH requestObject) {
        // nur bei keinem eigenen einkommen  und coparent oder uebertragung
        if(hasRelevantOwnIncome(requestObject, importData)){
            return null;
        }

        boolean coparent = importData.isCoParenting();
        boolean uebertragen;

        uebertragen = Boolean.TRUE.equals(importData.getDeductionTransferred());
        if (!coparent && !uebertragen) {
            return null;
        }

        // Anspruchsberechtigung wird nicht davon beeinflusst ob einer der Eltern über dem Freibetrag liegt
        return FULL_FACTOR;
    }

    /**
     * Anspruchsberechtigung wird nicht davon beeinflusst ob einer der Eltern über dem Freibetrag liegt
     */
    @Override
    public BigDecimal incomeFactorAboveAgeLimit(ChildInfo importData, IUtcTaxGlobalsCH requestObject) {
        boolean nOwnIncome = !importData.hasOwnIncome();

        boolean highEducationHa = importData.isHighEducationHa();
        boolean highEducationHb = importData.isHighEducationHb();
        // nur bei keinem eigenen einkommen
        if(hasRelevantOwnIncome(requestObject, importData)){
            return null;
        }
        boolean coparent = importData.isCoParenting();
        boolean edS = importData.isInEducation();

        boolean isCouple = requestObject.isCouple();
        // A parent income counts as over the limit only when present and strictly above the fixed
        // deduction.
        boolean isOverLimitO2 = (importData.getParentsIncome() != null && importData.getParentsIncome().doubleValue() > getEducationConfig().getFixedDeduction());
        boolean isOverLimitP2 = (importData.getParentIncomeB() != null && importData.getParentIncomeB().doubleValue() > getEducationConfig().getFixedDeduction());

        // The first two cases need education plus either no own income or co-parenting. The other
        // cases need own income, no co-parenting and education, and then one of three Ha/Hb rules.
        // Each couple case has a twin for non-couples with the same other conditions, so isCouple
        // does not change the result. Example: own income, not co-parenting, in education, Hb set
        // and parent B at or below the limit gives FULL_FACTOR.
        if((     nOwnIncome && ( importData.isInEducation())) ||
                (!nOwnIncome && coparent && importData.isInEducation()) ||
                (!nOwnIncome && !coparent && edS && isCouple && highEducationHa && isOverLimitO2) ||
                (!nOwnIncome && !coparent && edS && isCouple && highEducationHb && !isOverLimitP2) ||
                (!nOwnIncome && !coparent && edS && isCouple && !highEducationHa && !highEducationHb) ||
                (!nOwnIncome && !coparent && edS && !isCouple && highEducationHa && isOverLimitO2) ||
                (!nOwnIncome && !coparent && edS && !isCouple && highEducationHb && !isOverLimitP2) ||
                (!nOwnIncome && !coparent && edS && !isCouple && !highEducationHa && !highEducationHb)
        ){
            return FULL_FACTOR;
        }
        return null;
    }

    /**
     * Only minors with a birth date can get the asset factor. Adults, children without a birth
     * date and a null ZG factor all yield null.
     */
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        BigDecimal incomeFactor = null;
        if(object.getBirthDate() != null && isMinorChild(requestObject, object)){
            IncomeAssetDeductionService incomeAssetService = getTaxCalcService(ModuleType.ZG, IncomeAssetDeductionService.class);
            incomeFactor = incomeAssetService.incomeFactor(EducationPhase.STANDARD, requestObject, object);
            if(incomeFactor != null && incomeFactor != BigDecimal.ZERO){
                return FULL_FACTOR;
            }
        }
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getEducationConfig();
    }
}
